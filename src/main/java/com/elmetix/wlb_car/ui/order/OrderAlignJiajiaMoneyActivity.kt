/*
 * Shows the details of a surcharge adjustment on a cargo order and lets the user agree to it or
 * reject it. initView reads the order, the adjustment id and a showButton flag from the launching
 * Intent, fills the header and sets up a four-column image grid. It then calls loadAdjustment,
 * which fetches the adjustment by id and fills in the images, the reason and the amount. The agree
 * and reject buttons open a confirmation dialog, and confirming calls request. request posts the
 * same id to the agree or reject endpoint, then broadcasts a FahuoItemEvent and closes the screen
 * on success.
 */
package com.elmetix.wlb_car.ui.order

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.github.ielse.imagewatcher.ImageWatcherHelper
import com.lzy.okrx.RxAdapter
import com.elmetix.wlb_car.R
import com.elmetix.wlb_car.adapter.JiajiaAdapter
import com.elmetix.wlb_car.event.FahuoItemEvent
import com.elmetix.wlb_car.moudle.newmoudle.request.CargoOrderAdjustmentRequest
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderAdjustmentResponse
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderResponse
import com.elmetix.wlb_car.moudle.newmoudle.response.ChangeStatusEnum
import com.elmetix.wlb_car.moudle.url.ApiRequest
import com.elmetix.wlb_car.moudle.url.ApiResponse
import com.elmetix.wlb_car.ui.BaseRxDetailActivity
import com.elmetix.wlb_car.util.GlideImageLoader
import com.elmetix.wlb_car.util.removeZero
import com.elmetix.wlb_car.util.Utils
import com.elmetix.wlb_car.util.url.StringConvertVo
import com.elmetix.wlb_car.util.view.MyToast
import com.elmetix.wlb_car.util.view.SimpleLoader

import com.afollestad.materialdialogs.MaterialDialog

import org.greenrobot.eventbus.EventBus

import rx.android.schedulers.AndroidSchedulers

class OrderAlignJiajiaMoneyActivity : BaseRxDetailActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jiajiaalignmoney)
        initView()
    }

    /**
     * Assigned in initView; reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cargoOrderResponse: CargoOrderResponse
    var request = CargoOrderAdjustmentRequest()
    /**
     * Adjustment id from the "id" extra, or empty when absent; it is the only data sent by both
     * loadAdjustment and request.
     */
    var id = ""
    /**
     * When false, the action buttons stay hidden whatever adjustStatus says.
     */
    var showButton = true
    fun initView() {
        var tv = findViewById(R.id.toolbar_title) as TextView
        tv.setText("查看附加费")
        // A missing or differently typed "cargoOder" extra makes this cast fail and crash the
        // screen.
        cargoOrderResponse = intent.getSerializableExtra("cargoOder") as CargoOrderResponse
        id = intent.getStringExtra("id") ?: ""
        showButton = intent.getBooleanExtra("showButton", true)
        GlideImageLoader.displayyuanImage(this, cargoOrderResponse.getUserAvatar(), findViewById(R.id.addmoney_head) as ImageView, R.mipmap.head_icon)

        var tv_name = findViewById(R.id.addmoney_name) as TextView
        tv_name.setText(cargoOrderResponse.displayStartCity + " 一 " + cargoOrderResponse.displayEndCity)
        val companyName = findViewById(R.id.addmoney_companyname) as TextView
        companyName.text = "发货人：" + cargoOrderResponse.userName
        val recyclerView = findViewById(R.id.addmoneyRecyclerview) as RecyclerView
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        (findViewById(R.id.addmoneyRecyclerview) as RecyclerView).setHasFixedSize(true)

        // The adapter starts empty and gets its images only when loadAdjustment succeeds.
        adapterInfo = JiajiaAdapter(this, emptyList())
        adapterInfo.setmCallback(object : JiajiaAdapter.Callback {
            override fun onThumbPictureClick(imageView: ImageView, imageViewSparseArray: SparseArray<ImageView>, thumbUrls: List<Uri>) {
                // The first thumbnail click builds iwHelper lazily, then opens the tapped image
                // among all thumbnails.
                iwHelper.show(imageView, imageViewSparseArray, thumbUrls)
            }
        })
        (findViewById(R.id.addmoneyRecyclerview) as RecyclerView).adapter = adapterInfo
        // Must come after adapterInfo is assigned, because the success handler calls
        // adapterInfo.setImages.
        loadAdjustment()

        val edt = findViewById(R.id.addmoney_money) as EditText
        // Both fields are disabled, so the amount and reason can only be viewed here.
        edt.isEnabled = false
        val memo = findViewById(R.id.addmoneyMemo) as EditText
        memo.isEnabled = false

        (findViewById(R.id.toolbar_back) as RelativeLayout).setOnClickListener { finish() }

        // The buttons show only for a non-null status equal to the Approving code; a null or any
        // other status hides them.
        if (cargoOrderResponse.adjustStatus == null || cargoOrderResponse.adjustStatus != ChangeStatusEnum.Approving.code) {
            (findViewById(R.id.addmoneySubmit) as TextView).visibility = View.GONE
            (findViewById(R.id.addmoneyBohui) as TextView).visibility = View.GONE

        } else {
            (findViewById(R.id.addmoneySubmit) as TextView).visibility = View.VISIBLE
            (findViewById(R.id.addmoneyBohui) as TextView).visibility = View.VISIBLE

        }

        (findViewById(R.id.addmoney_calllinear) as LinearLayout).setOnClickListener {
            callPhone(cargoOrderResponse.shipperPhone)
        }

        // Runs after the status check, so showButton = false overrides a visible state set above.
        if (!showButton) {
            (findViewById(R.id.addmoneyBohui) as TextView).visibility = View.GONE
            (findViewById(R.id.addmoneySubmit) as TextView).visibility = View.GONE

        }

        (findViewById(R.id.addmoneyBohui) as TextView).setOnClickListener {
            // Cancel only closes the dialog; confirm calls request(false), which hits the reject
            // endpoint.
            MaterialDialog.Builder(this).title("温馨提示").content("确定驳回申请吗").negativeText("取消").contentColorRes(R.color.black).onPositive { dialog, _ ->
                request(false)
            }.positiveText("确定").show()
        }

        (findViewById(R.id.addmoneySubmit) as TextView).setOnClickListener {
            MaterialDialog.Builder(this).title("温馨提示").content("确定同意修改吗").negativeText("取消").contentColorRes(R.color.black).onPositive { dialog, _ ->
                request(true)
            }.positiveText("确定").show()

        }
    }

    /**
     * Lazy, so it is built only on first use, with the status bar height passed for translucent
     * status.
     */
    private val iwHelper by lazy {
        ImageWatcherHelper.with(this, SimpleLoader())
                .setTranslucentStatus(Utils.calcStatusBarHeight(this))
    }

    private lateinit var adapterInfo: JiajiaAdapter

    /**
     * Success is judged by an empty response message, not by a status code; a non-empty message is
     * shown in a dialog instead.
     */
    fun loadAdjustment() {
        val request = ApiRequest<Any>()
        request.data = id

        addSubscribe(getRequest(request, "/api/v1/cargoOrderAdjustment/get")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .subscribe({ datas ->
                    dismissLoading()
                    // The TypeReference keeps the generic type, so data is parsed as a
                    // CargoOrderAdjustmentResponse rather than a plain JSON object.
                    val response = JSON.parseObject<ApiResponse<CargoOrderAdjustmentResponse>>(datas, object : TypeReference<ApiResponse<CargoOrderAdjustmentResponse>>() {})
                    if (TextUtils.isEmpty(response.message)) {
                        // A null data field leaves the images, reason and amount unchanged.
                        response.data?.let {
                            adapterInfo.setImages(it.urlList)
                            (findViewById(R.id.addmoneyMemo) as EditText).setText(it.reason)
                            (findViewById(R.id.addmoney_money) as EditText).setText(it.amount.toDouble().toString().removeZero())
                        }
                    } else {
                        showDialog(response.message)
                    }

                }, { throwable ->
                    dismissLoading()
                    throwable.printStackTrace()
                    // Loading is dismissed before the error dialog, so the indicator never stays
                    // up after a failure.
                    showDialog(throwable)
                }))

    }

    /**
     * align = true posts to the agree endpoint, false to the reject endpoint; both send only the
     * id.
     */
    fun request(align: Boolean) {
        val request = ApiRequest<Any>()
        request.data = id

        addSubscribe(getRequest(request, if (align) "/api/v1/cargoOrderAdjustment/agree" else "/api/v1/cargoOrderAdjustment/reject")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .subscribe({ datas ->
                    dismissLoading()
                    val response = JSON.parseObject<ApiResponse<Any>>(datas, object : TypeReference<ApiResponse<Any>>() {})
                    if (TextUtils.isEmpty(response.message)) {
                        MyToast.toastShow("操作成功", this)
                        // Posted before finish so any EventBus subscriber can react to the changed
                        // order.
                        EventBus.getDefault().post(FahuoItemEvent())
                        finish()
                    } else {
                        showDialog(response.message)
                    }


                }, { throwable ->
                    dismissLoading()
                    throwable.printStackTrace()
                    showDialog(throwable)

                }))


    }


}
