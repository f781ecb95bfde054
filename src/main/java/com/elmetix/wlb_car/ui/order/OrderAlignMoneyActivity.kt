/*
 * Shows a pending freight-price adjustment for a cargo order and lets the user agree to it or
 * reject it. onCreate sets the layout and calls initView, which reads the order, the adjustment id
 * and two display flags from the intent, fills the shipper header, sets up the photo grid and then
 * calls loadAdjustment. loadAdjustment fetches the adjustment by id and fills in the reason, the
 * new amount, the struck-through original amount and the photos. Each button opens a confirmation
 * dialog and then calls request with true or false. Both network calls send the same id, show
 * loading on subscribe, dismiss it on either result or error, and are registered through
 * addSubscribe.
 */
package com.elmetix.wlb_car.ui.order

import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.github.ielse.imagewatcher.ImageWatcherHelper
import com.lzy.okrx.RxAdapter
import com.elmetix.wlb_car.R
import com.elmetix.wlb_car.adapter.JiajiaAdapter
import com.elmetix.wlb_car.event.ZhaohuoYunshuEvent
import com.elmetix.wlb_car.moudle.newmoudle.request.CargoOrderAdjustmentRequest
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderAdjustmentResponse
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderResponse
import com.elmetix.wlb_car.moudle.url.ApiRequest
import com.elmetix.wlb_car.moudle.url.ApiResponse
import com.elmetix.wlb_car.ui.BaseRxDetailActivity
import com.elmetix.wlb_car.util.GlideImageLoader
import com.elmetix.wlb_car.util.Utils
import com.elmetix.wlb_car.util.removeZero
import com.elmetix.wlb_car.util.url.StringConvertVo
import com.elmetix.wlb_car.util.view.MyToast
import com.elmetix.wlb_car.util.view.SimpleLoader

import kotlinx.android.synthetic.main.activity_updatemoney.*

import org.greenrobot.eventbus.EventBus

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class OrderAlignMoneyActivity:BaseRxDetailActivity() {

    /**
     * Set only in initView from the "cargoOder" extra, so because it is lateinit it cannot be read
     * before initView runs.
     */
    lateinit var cargoOrderResponse:CargoOrderResponse
    /**
     * Created in initView with an empty list before loadAdjustment is called, so it exists by the
     * time the response hands it the photos.
     */
    private lateinit var adapterInfo:JiajiaAdapter
    var request=CargoOrderAdjustmentRequest()
    /**
     * Sent as the request data to the get, agree and reject endpoints; it falls back to "" when
     * the extra is absent.
     */
    var id="";
    /**
     * add and showButton both default to true, and together they decide whether the agree/reject
     * bar is shown.
     */
    var add=true
    var showButton=true
    /**
     * Lazy, so the full-screen viewer is built only on the first thumbnail tap; it is given the
     * status-bar height to lay out under a translucent status bar.
     */
    private val  iwHelper:ImageWatcherHelper by lazy {
        ImageWatcherHelper.with(this, SimpleLoader())
            .setTranslucentStatus(Utils.calcStatusBarHeight(this))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_updatemoney)
        initView()
    }
    fun initView(){
        toolbar_title.text="修改运费申请"
        cargoOrderResponse = intent.getSerializableExtra("cargoOder") as CargoOrderResponse
        id = intent.getStringExtra("id")?:""
        add = intent.getBooleanExtra("add", true)
        showButton = intent.getBooleanExtra("showButton", true)
        // The bottom bar and its tips stay visible only when add and showButton are both true. For
        // example, add=true with showButton=false hides them, and add=false hides them whatever
        // showButton is.
        if (!add) {
            addmoney_bottomLinear.visibility = View.GONE
            addmoney_bottomtips.visibility = View.GONE
        } else {
            if (!showButton) {
                addmoney_bottomLinear.visibility = View.GONE
                addmoney_bottomtips.visibility = View.GONE
            }
        }
        GlideImageLoader.displayyuanImage(this,cargoOrderResponse.userAvatar,addmoney_head,R.mipmap.head_icon)
        addmoney_name.text=cargoOrderResponse.displayStartCity+"一"+cargoOrderResponse.displayEndCity
        addmoney_companyname.text="发货人："+cargoOrderResponse.userName
        addmoneyRecyclerview.layoutManager=GridLayoutManager(this,4)
        // The grid starts empty; the photos arrive later through setImages in loadAdjustment's
        // success path.
        var mlist= listOf<String>()
        addmoneyRecyclerview.setHasFixedSize(true)
        adapterInfo= JiajiaAdapter(this,mlist)
        adapterInfo.setmCallback(object : JiajiaAdapter.Callback {
            override fun onThumbPictureClick(iv: ImageView?, idx: SparseArray<ImageView>?, list: List<Uri>?) {
                iwHelper.show(iv, idx, list)
            }
        })
        addmoneyRecyclerview.adapter=adapterInfo
        loadAdjustment()

        toolbar_back.setOnClickListener { finish() }
        addmoney_calllinear.setOnClickListener {
            callPhone(cargoOrderResponse.shipperPhone)
        }


        // Reject is sent only from the dialog's positive button; the negative button just closes
        // the dialog.
        addmoneyBohui.setOnClickListener {
            MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("确定驳回申请吗")
                .negativeText("取消")
                .contentColorRes(R.color.black)
                .onPositive { _, _  ->
                    request(false)
                }
                .positiveText("确定")
                .show()
        }
        addmoneyAlign.setOnClickListener {
            MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("确定同意修改吗")
                .negativeText("取消")
                .contentColorRes(R.color.black)
                .onPositive { _, _  ->
                    request(true)
                }
                .positiveText("确定")
                .show()
        }

    }



    /**
     * Posts the id to the agree endpoint when align is true and to the reject endpoint otherwise,
     * then parses the string reply into ApiResponse.
     */
    fun request(align:Boolean) {
        val p=ApiRequest<Any>()
        p.data=id
        var rx=getRequest(p,if(align)"/api/v1/cargoOrderAdjustment/agree"else "/api/v1/cargoOrderAdjustment/reject")
            .getCall(StringConvertVo.create(), RxAdapter.create<String>())
        addSubscribe(
            rx
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .subscribe(
                    object : Action1<String> {
                        override fun call(s: String) {
                            dismissLoading()
                             val res= JSON.parseObject(s,object : TypeReference<ApiResponse<Any>>() {
                            })
                            // An empty message is treated as success: a toast is shown, a
                            // ZhaohuoYunshuEvent is posted for any EventBus subscriber, and the
                            // screen closes. Any other message is shown in a dialog and the screen
                            // stays open.
                            if(TextUtils.isEmpty(res.message)){
                                MyToast.toastShow("操作成功",this@OrderAlignMoneyActivity)
                                EventBus.getDefault().post(ZhaohuoYunshuEvent())
                                finish()
                            }else{
                                showDialog(res.message)
                            }
                        }
                    },
                    object : Action1<Throwable> {
                        override fun call(throwable: Throwable?) {
                            // Loading is dismissed on the error path too, so the spinner never
                            // outlives a failed call.
                            dismissLoading()
                            throwable!!.printStackTrace()
                            showDialog(throwable)
                        }
                    }
                )
        )
    }

    /**
     * Fetches the adjustment for id, parses it as ApiResponse of CargoOrderAdjustmentResponse and
     * fills the detail views on the main thread.
     */
    fun loadAdjustment() {
        var p = ApiRequest<Any>()
        p.data = id
        var rx = getRequest(p, "/api/v1/cargoOrderAdjustment/get")
                .getCall(StringConvertVo.create(), RxAdapter.create<String>())
        addSubscribe(
                rx
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { showLoading() }
                        .subscribe(
                                object : Action1<String> {
                                    override fun call(s: String) {
                                        dismissLoading()
                                        var res = JSON.parseObject(s, object : TypeReference<ApiResponse<CargoOrderAdjustmentResponse>>() {
                                        })
                                        if(TextUtils.isEmpty(res.message)){
                                            // When the message is empty but data is null, the
                                            // views keep their layout defaults.
                                            res.data?.let {

                                                // Replaces the adapter's empty starting list with
                                                // the adjustment's photo URLs.
                                                adapterInfo.setImages(it.urlList)
                                                updatemoney_memo.text="修改运价说明："+it.reason
                                                // The safe call passes null on to removeZero when
                                                // amount is missing, instead of the text "null".
                                                updatemoney_newmoney.text= removeZero(it.amount?.toString())
                                                // Wrapping the value in <s> makes Html.fromHtml
                                                // render the original amount struck through. For
                                                // example, an initialAmount of 100 shows as
                                                // crossed-out 100, with the new amount, say 120,
                                                // shown plainly above.
                                                updatemoney_money.text=Html.fromHtml("<s>"+removeZero(it.initialAmount!!.toString())+"</s>")

                                            }
                                        }else{
                                            // A non-empty message means the server refused the
                                            // lookup, so the message is shown and the fields stay
                                            // unfilled.
                                            showDialog(res.message)
                                        }
                                    }
                                },
                                object : Action1<Throwable> {
                                    override fun call(throwable: Throwable?) {
                                        dismissLoading()
                                        throwable!!.printStackTrace()
                                        showDialog(throwable)
                                    }
                                }
                        )
        )
    }


}
