/*
 * Screen for requesting or viewing a surcharge on a cargo order, with the mode chosen by the
 * boolean "add" intent extra. In add mode the user picks up to three images and enters an amount
 * and a memo. After confirming, addImageList uploads the images first and then request posts the
 * adjustment; if there is nothing to upload it calls request directly. In view mode
 * adjustmentRequest loads the stored adjustment by order id into the image grid, memo and amount,
 * which stay read-only, and the submit button is hidden. Both modes read the CargoOrder and
 * CargoResponse extras in initView before any other method uses them.
 */
package com.elmetix.wlb_car.ui.order

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.github.ielse.imagewatcher.ImageWatcherHelper
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okrx.RxAdapter
import com.elmetix.wlb_car.R
import com.elmetix.wlb_car.adapter.ImagePickerAdapter
import com.elmetix.wlb_car.adapter.JiajiaAdapter
import com.elmetix.wlb_car.event.FahuoYunshuInfoEvent
import com.elmetix.wlb_car.moudle.newmoudle.request.CargoOrderAdjustmentRequest
import com.elmetix.wlb_car.moudle.newmoudle.request.FileRequest
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrder
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderAdjustmentResponse
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoResponse
import com.elmetix.wlb_car.moudle.url.ApiRequest
import com.elmetix.wlb_car.moudle.url.ApiResponse
import com.elmetix.wlb_car.ui.BaseRxDetailActivity
import com.elmetix.wlb_car.util.GlideImageLoader
import com.elmetix.wlb_car.util.Utils
import com.elmetix.wlb_car.util.constants.FileTypeEnum
import com.elmetix.wlb_car.util.removeZero
import com.elmetix.wlb_car.util.ext.textString
import com.elmetix.wlb_car.util.url.StringConvertVo
import com.elmetix.wlb_car.util.view.MyToast
import com.elmetix.wlb_car.util.view.SimpleLoader

import com.afollestad.materialdialogs.MaterialDialog

import java.io.File

import org.greenrobot.eventbus.EventBus

import rx.android.schedulers.AndroidSchedulers

class OrderJiajiaMoneyActivity : BaseRxDetailActivity() {

    private lateinit var adapter: ImagePickerAdapter
    /**
     * Click position that onItemClick treats as a request to open the gallery rather than as an
     * existing image.
     */
    val IMAGE_ITEM_ADD = -1
    /**
     * Passed to forResult in initImagePicker and checked in onActivityResult; if the two differ,
     * picked images are ignored.
     */
    val REQUEST_CODE_SELECT = 100
    /**
     * Images picked in add mode. Each picker result replaces the whole list, delete clicks shrink
     * it, and addImageList reads it for upload.
     */
    private var selImageList: MutableList<LocalMedia> = ArrayList()
    /**
     * Used both as the adapter's limit and as the picker's maxSelectNum, so the grid and the
     * picker agree on the cap.
     */
    private val maxImgCount = 3 //允许选择图片最大数
    /**
     * Both are read from intent extras in initView, and every later method relies on them; a
     * missing extra makes the cast there fail before the screen is usable.
     */
    private lateinit var cargoOrderResponse: CargoOrder
    private lateinit var cargo: CargoResponse

    /**
     * Reused request body; request() overwrites its fields before each send.
     */
    var request = CargoOrderAdjustmentRequest()
    /**
     * True selects the editable add mode and false the read-only view mode; it stays true when the
     * extra is absent.
     */
    var add = true


    /**
     * Only initialized in view mode; adjustmentRequest writes to it, so that call must stay inside
     * the else branch.
     */
    private lateinit var adapterInfo: JiajiaAdapter
    /**
     * Built on first use, when a view-mode image is tapped; the status bar height is passed so the
     * viewer can account for a translucent status bar.
     */
    private val iwHelper by lazy {
        ImageWatcherHelper.with(this, SimpleLoader()) // 一行代码进行初始化
                .setTranslucentStatus(Utils.calcStatusBarHeight(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jiajiamoney)
        initView()
    }

    fun initView() {
        (findViewById(R.id.toolbar_title) as TextView).text = "申请附加费"
        cargoOrderResponse = intent.getSerializableExtra("cargoOder") as CargoOrder
        cargo = intent.getSerializableExtra("cargo") as CargoResponse
        add = intent.getBooleanExtra("add",true);
        GlideImageLoader.displayyuanImage(this, cargoOrderResponse.userAvatar, findViewById(R.id.addmoney_head), R.mipmap.head_icon)
        (findViewById(R.id.addmoney_name) as TextView).text = "${cargo.displayStartCity} 一 ${cargo.displayEndCity}"
        (findViewById(R.id.addmoney_companyname) as TextView).text = "发货人：${cargoOrderResponse.userName}"

        (findViewById(R.id.addmoneyRecyclerview) as RecyclerView).layoutManager = GridLayoutManager(this, 4)
        (findViewById(R.id.addmoneyRecyclerview) as RecyclerView).setHasFixedSize(true)
        if (add) {
            adapter = ImagePickerAdapter(this, selImageList, maxImgCount)
            adapter.setOnItemClickListener(object : ImagePickerAdapter.OnRecyclerViewItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    when (position) {
                        IMAGE_ITEM_ADD -> {
                            initImagePicker()
                        }
                        else -> {
                            // Only the delete control inside an item removes it; taps elsewhere on
                            // an existing image do nothing.
                            if (view.id == R.id.huidan_imagedel) {
                                selImageList.removeAt(position)
                                // Refreshing the adapter after the removal keeps the grid in step
                                // with the list that addImageList later uploads.
                                adapter.setImages(selImageList)
                            }
                        }
                    }
                }
            })
            (findViewById(R.id.addmoneyRecyclerview) as RecyclerView).adapter = adapter
        } else {
            // Starts empty; adjustmentRequest fills it with the stored image URLs.
            adapterInfo = JiajiaAdapter(this, emptyList())
            // Tapping an image hands the tapped view, the sibling views and their URLs to the
            // image watcher for preview.
            adapterInfo.setmCallback { iv, ivList, urlList -> iwHelper.show(iv, ivList, urlList) }
            (findViewById(R.id.addmoneyRecyclerview) as RecyclerView).adapter = adapterInfo
            // Called after adapterInfo is assigned because its success handler fills that adapter.
            adjustmentRequest()
            (findViewById(R.id.addmoneySubmit) as TextView).visibility = View.GONE
            (findViewById(R.id.addmoney_money) as EditText).isEnabled = false
            (findViewById(R.id.addmoneyMemo) as EditText).isEnabled = false
        }


        (findViewById(R.id.toolbar_back) as RelativeLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })


        (findViewById(R.id.addmoney_calllinear) as LinearLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callPhone(cargoOrderResponse.shipperPhone)
            }
        })
        (findViewById(R.id.addmoneySubmit) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (textString(findViewById(R.id.addmoney_money) as EditText).length == 0) {
                    showDialog("请填写附加费")
                } else if ((textString(findViewById(R.id.addmoney_money) as EditText).toDoubleOrNull() ?: 0.0) == 0.0) {
                    showDialog("附加费不能为0")
                } else if (textString(findViewById(R.id.addmoneyMemo) as EditText).length < 8) {
                    showDialog("说明至少8个字")
                } else {
                    // Nothing is sent until the user confirms; the positive action starts the
                    // upload-then-create chain in addImageList.
                    MaterialDialog.Builder(this@OrderJiajiaMoneyActivity)
                            .title("温馨提示")
                            .content("确定申请增加附加费吗？")
                            .negativeText("取消").contentColorRes(R.color.black)
                            .onPositive({ dialog, which -> addImageList() })
                            .positiveText("确定")
                            .show()
                }
            }
        })

    }

    /**
     * 启动图片选择器
     */
    fun initImagePicker() {
        // Passing selImageList as selectionMedia preselects the current picks, so the returned
        // list is the full selection rather than an addition to it.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageLoader())
                .theme(R.style.picture_QQ_style)
                .imageSpanCount(4)
                .maxSelectNum(maxImgCount)// 最大图片选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)//是否压缩
                .selectionMedia(selImageList)//是否传入已选图片
                .isGif(false)// 是否显示gif图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .forResult(REQUEST_CODE_SELECT);
    }

    /**
     * 处理图片回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQUEST_CODE_SELECT matches forResult in initImagePicker. data is null when the picker
        // returns nothing.
        if (data != null && requestCode == REQUEST_CODE_SELECT) {
            // adapter is only assigned in add mode, which is also where this screen launches the
            // picker from.
            selImageList = PictureSelector.obtainMultipleResult(data).toMutableList()
            adapter.setImages(selImageList)
        }

    }


    /**
     * Fills the adjustment from the order and the form and posts it; addImageList calls it either
     * directly or after a successful upload.
     */
    fun request() {
        val params = ApiRequest<Any>()
        // The order's freight is sent as the base amount next to the requested surcharge, and
        // category is fixed at 2 for this screen.
        request.initialAmount = cargoOrderResponse.freight.toDouble()
        request.category = 2
        request.orderId = cargoOrderResponse.id.toLong()
        // If the field is empty, amount keeps whatever value the reused request already held.
        if (textString(findViewById(R.id.addmoney_money) as EditText).length > 0) {
            request.amount = (findViewById(R.id.addmoney_money) as EditText).text.toString().toDouble()
        }
        request.reason =
            textString(findViewById(R.id.addmoneyMemo) as EditText)

        params.data = request

        // showLoading runs on subscription, and both result paths dismiss it before reporting.
        addSubscribe(getRequest(params, "/api/v1/cargoOrderAdjustment/create")
                .getCall(StringConvertVo.create<String>(), RxAdapter.create<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(object : rx.functions.Action0 {
                    override fun call() {
                        showLoading()
                    }
                })
                .subscribe({ s ->
                    val bd = object : TypeReference<ApiResponse<Any>>() {

                    }
                    dismissLoading()
                    val resultVo = JSON.parseObject(s, bd)
                    // An empty message counts as success, followed by the toast, the
                    // FahuoYunshuInfoEvent broadcast and finish. Any other message is shown in a
                    // dialog and the screen stays open.
                    if (TextUtils.isEmpty(resultVo.message)) {
                        MyToast.toastShow("申请成功", this)
                        EventBus.getDefault().post(FahuoYunshuInfoEvent());
                        finish()
                    } else {
                        showDialog(resultVo.message)
                    }

                }, { throwable ->
                    dismissLoading()
                    // Network or parse failures land here; the Throwable goes to showDialog and
                    // nothing is retried.
                    throwable.printStackTrace()
                    showDialog(throwable)

                }))
    }


    /**
     * 根据订单ID 查看附加费
     */
    fun adjustmentRequest() {
        val params = ApiRequest<Any>()
        // Only the order id is sent as data to look up its adjustment.
        params.data = cargoOrderResponse.id
        addSubscribe(
                getRequest(params, "/api/v1/cargoOrderAdjustment/get").getCall(StringConvertVo.create<String>(), RxAdapter.create<String>())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(object : rx.functions.Action0 {
                            override fun call() {
                                showLoading()
                            }
                        })
                        .subscribe({ s ->
                            dismissLoading()
                            // The response is parsed with the typed TypeReference so that data
                            // comes back as a CargoOrderAdjustmentResponse.
                            val orderAdjustmentResponseApiResponse = JSON.parseObject(s, object : TypeReference<ApiResponse<CargoOrderAdjustmentResponse>>() {

                            })

                            if (TextUtils.isEmpty(orderAdjustmentResponseApiResponse.message)) {
                                // A success with null data leaves the fields empty and shows no
                                // message.
                                if (orderAdjustmentResponseApiResponse.data != null) {
                                    var orderAdjustmentResponse = orderAdjustmentResponseApiResponse.data;
                                    // Image URLs go to the grid, and the memo and amount fill the
                                    // disabled fields. An amount of 50 becomes "50.0" through
                                    // toString before removeZero is applied.
                                    adapterInfo.setImages(orderAdjustmentResponse!!.urlList)
                                    (findViewById(R.id.addmoneyMemo) as EditText).setText(orderAdjustmentResponse!!.reason)
                                    (findViewById(R.id.addmoney_money) as EditText).setText((orderAdjustmentResponse!!.amount.toDouble().toString().removeZero()))
                                }

                            } else {
                                showDialog(orderAdjustmentResponseApiResponse.message)
                            }
                        }, { throwable ->
                            dismissLoading()
                            throwable.printStackTrace()
                            showDialog(throwable)
                        })
        )
    }

    //上传接口
    fun addImageList() {
        // Collects the compressed files of the media whose isChecked is false; only these are
        // uploaded.
        val uris: MutableList<File> = ArrayList()
        for (media in selImageList) {
            if (!media.isChecked) {
                uris.add(File(media.compressPath))
            }
        }
        // With nothing to upload, the adjustment is created directly and the upload request is
        // skipped.
        if (uris.size == 0) {
            request()
            return
        }
        var requests = ApiRequest<Any>()
        var fileRequest = FileRequest()
        // The file record is tied to the order id and marked with the adjustment file type. It is
        // sent as the "data" form field beside the "file" parts.
        fileRequest.type = FileTypeEnum.Cargo_Order_Adjustment.code
        fileRequest.belongTo = cargoOrderResponse.id
        requests.data = fileRequest
        addSubscribe(getImageRequest(requests, "/api/v1/file/fileUpload").params("data", JSON.toJSONString(fileRequest))
                .addFileParams("file", uris)
                .getCall(StringConvertVo.create<String>(), RxAdapter.create<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(object : rx.functions.Action0 {
                    override fun call() {
                        showLoading()
                    }
                })
                .subscribe({ s ->
                    val bd = object : TypeReference<ApiResponse<Any>>() {

                    }
                    val resultVo = JSON.parseObject(s, bd)
                    // On success the loading indicator is left showing, since request() shows and
                    // later dismisses its own. On a server message it is dismissed here and no
                    // adjustment is created.
                    if (TextUtils.isEmpty(resultVo.message)) {
                        request()
                    } else {
                        dismissLoading()
                        showDialog(resultVo.message)
                    }

                }, { throwable ->
                    dismissLoading()
                    // A failed upload ends the chain, so request() is never called and no
                    // adjustment is posted.
                    throwable.printStackTrace()
                    showDialog(throwable)

                }))
    }
}
