/*
 * Lists the user's push-type settings and toggles one when its row is tapped. onCreate runs init
 * first, so the lateinit adapter exists before the response from getMessageData fills it. Tapping
 * a row calls changeMessageSetting with that row's item. That method sends the inverted enabled
 * value, with the item's name and type, to the toggle endpoint. The item is flipped locally and
 * its row redrawn only after the server answers with an empty message; otherwise the list stays as
 * it was and the message or error is shown.
 */
package com.elmetix.wlb_car.ui.zhanghu

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.lzy.okrx.RxAdapter
import com.elmetix.wlb_car.R
import com.elmetix.wlb_car.adapter.MessageItemAdapter
import com.elmetix.wlb_car.moudle.newmoudle.response.MessageSettingResponse
import com.elmetix.wlb_car.moudle.url.ApiRequest
import com.elmetix.wlb_car.moudle.url.ApiResponse
import com.elmetix.wlb_car.ui.BaseRxDetailActivity
import com.elmetix.wlb_car.util.HttpUtils
import com.elmetix.wlb_car.util.url.StringConvertVo
import com.elmetix.wlb_car.util.view.MyToast
import rx.android.schedulers.AndroidSchedulers

class MessageSettingActivity : BaseRxDetailActivity() {
    private lateinit var mAdapter: MessageItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_setting)
        ButterKnife.bind(this)
        init()
        getMessageData()

    }

    fun init() {
        val toolbar_title = findViewById<TextView>(R.id.toolbar_title)
        toolbar_title.text = "语音设置"

        mAdapter = MessageItemAdapter()
        findViewById<RecyclerView>(R.id.message_recyclerview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.message_recyclerview).adapter = mAdapter
        // The listener reads the item from the adapter's current data by position, so the toggle
        // starts from the value shown on screen.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            var message = mAdapter.data[position]
            changeMessageSetting(message, position)
        }
    }

    @OnClick(R.id.toolbar_back)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.toolbar_back -> {
                finish()
            }
        }
    }

    /**
     * 获取消息设置
     */
    private fun getMessageData() {

        addSubscribe(getRequest(ApiRequest<String>(), "/api/v1/account/pushType/list")
                .getCall(StringConvertVo.create(), RxAdapter.create<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .subscribe({ s ->
                    dismissLoading()
                    // The body is parsed into a list of MessageSettingResponse; the anonymous
                    // TypeReference keeps the generic type available to fastjson.
                    var response: ApiResponse<java.util.ArrayList<MessageSettingResponse>> = JSON.parseObject(s, object : TypeReference<ApiResponse<ArrayList<MessageSettingResponse>>>() {

                    })
                    // An empty message marks success and replaces the whole list; errors here only
                    // show a toast, while the toggle path uses a dialog.
                    if (TextUtils.isEmpty(response.message)){
                        mAdapter.setNewData(response.data)
                    }else{
                        MyToast.toastShow(response.message, this)
                    }

                }, { throwable ->
                    run {
                        throwable.printStackTrace()
                        dismissLoading()
                        MyToast.toastShow(HttpUtils.getErrorText(throwable), this)
                    }
                })
        )
    }

    /**
     * 切换消息设置
     */
    private fun changeMessageSetting(message: MessageSettingResponse, position: Int) {
        val mRequest = ApiRequest<HashMap<String, Any>>()
        var vo = HashMap<String, Any>()
        // The request asks for the opposite state: an item that is currently enabled sends enabled
        // false, together with its name and type.
        vo["enabled"] = !message.enabled
        vo["name"] = message.name
        vo["type"] = message.type
        mRequest.setData(vo)

        addSubscribe(getRequest(mRequest, "/api/v1/account/pushType/toggle")
                .getCall(StringConvertVo.create(), RxAdapter.create<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .subscribe({ s ->
                    dismissLoading()
                    var response: ApiResponse<Any> = JSON.parseObject(s, object : TypeReference<ApiResponse<Any>>() {

                    })
                    if (TextUtils.isEmpty(response.message)){
                        // Applies the same inversion that was sent, so a row with enabled true
                        // becomes false only once the server has accepted the change.
                        mAdapter.data[position].enabled = !message.enabled
                        // notifyItemChanged redraws only this row, not the whole list.
                        mAdapter.notifyItemChanged(position)
                    }else{
                        showDialog(response.message)
                    }

                }, { throwable ->
                    run {
                        throwable.printStackTrace()
                        dismissLoading()
                        showDialog(throwable)
                    }
                })
        )
    }
}
