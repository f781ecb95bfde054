/*
 * Lets a driver delete their account after confirming. init shows the stored phone number with its
 * middle digits masked. The delete button opens a confirmation dialog whose positive action calls
 * accountDestroy. That method posts to the account removal endpoint and shows a loading view while
 * subscribed. On success it wipes the saved login data, closes notifications and restarts at
 * LoginActivity in a fresh task; a server message or a network error is shown in a dialog instead.
 */
package com.elmetix.wlb_car.ui.zhanghu

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.OnClick
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.lzy.okrx.RxAdapter
import com.elmetix.wlb_car.R
import com.elmetix.wlb_car.moudle.url.ApiRequest
import com.elmetix.wlb_car.moudle.url.ApiResponse
import com.elmetix.wlb_car.ui.BaseRxDetailActivity
import com.elmetix.wlb_car.ui.login.LoginActivity
import com.elmetix.wlb_car.util.NoticationUtil
import com.elmetix.wlb_car.util.SharedPrefsUtil
import com.elmetix.wlb_car.util.url.StringConvertVo
import rx.android.schedulers.AndroidSchedulers

class AccountLoginOutActivity : BaseRxDetailActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_login_out)
        ButterKnife.bind(this)
        init()
    }

    fun init(){
        val toolbar_title = findViewById<TextView>(R.id.toolbar_title)
        toolbar_title.text = "注销账号"
        var user = SharedPrefsUtil.getUser(this)
        var phone = user.mobilePhone;
        // Replaces the characters at indexes 3 to 6 with four asterisks, so 13812345678 becomes
        // 138****5678; a number shorter than seven characters makes replaceRange throw.
        var mobilePhone = phone.replaceRange(3, 7, "****")

        var loginOutPhone = findViewById<TextView>(R.id.login_out_phone)
        loginOutPhone.text = "您即将注销${mobilePhone}的司机账户"


    }

    @OnClick(R.id.toolbar_back, R.id.account_call_phone, R.id.login_out)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.toolbar_back -> {
                finish()
            }
            R.id.account_call_phone -> {
                callPhone(resources.getString(R.string.comp_phone))
            }
            R.id.login_out -> {
                MaterialDialog.Builder(this)
                        .title("温馨提示")
                        .content("确认要注销账号吗？")
                        .contentColorRes(R.color.black)
                        .positiveText("注销")
                        .onPositive { dialog, which ->
                            dialog.cancel()
                            accountDestroy()
                        }
                        .negativeText("取消")
                        .show()
            }
        }

    }

    /**
     * 注销
     */
    private fun accountDestroy() {

        val mRequest = ApiRequest<String>()
        // The removal call carries no data of its own, only an empty string payload.
        mRequest.setData("")

        addSubscribe(getRequest(mRequest, "/api/v1/account/remove")
                .getCall(StringConvertVo.create(), RxAdapter.create<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .subscribe({ s ->
                    dismissLoading()
                    var response: ApiResponse<Any> = JSON.parseObject(s, object : TypeReference<ApiResponse<Any>>() {

                    })
                    // An empty message is treated as success; any non-empty message means the
                    // server refused, and it is shown in a dialog.
                    if (TextUtils.isEmpty(response.message)){
                        // Clears the login preferences, then writes IsFirst true back into the
                        // same store, so only that flag survives the wipe.
                        SharedPrefsUtil.clearEditor(this, "login")
                        SharedPrefsUtil.putValue(this, "login", "IsFirst", true)
                        NoticationUtil.close(this)
                        val intent = Intent(this, LoginActivity::class.java)
                        // NEW_TASK combined with CLEAR_TASK removes every activity in the task, so
                        // Back from the login screen cannot return to the signed-in screens.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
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
