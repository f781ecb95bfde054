/*
 * A red packet dialog that cannot be closed by touching outside it. Tapping the first image only
 * tells the listener through onGet. A later call to getCallback hides that image and shows a panel
 * with the coupon amount, the minimum spend and the validity dates. The button opens
 * AccountInfoActivity or HongbaoActivity depending on userResponse.accountRequirementType, then
 * cancels the dialog.
 */
package com.elmetix.wlb_car.util.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elmetix.wlb_car.R
import com.elmetix.wlb_car.moudle.newmoudle.response.AccountCashCouponResponse
import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse
import com.elmetix.wlb_car.ui.hongbao.HongbaoActivity
import com.elmetix.wlb_car.ui.zhanghu.AccountInfoActivity
import com.elmetix.wlb_car.util.DatetimeUtil
import com.elmetix.wlb_car.util.Utils

class GetRedBagDialog(context: Context,var listener:RedBagInterface,var userResponse: UserResponse) : Dialog(context, R.style.DialogStype1){

    lateinit var image1: ImageView
    lateinit var image2linear: LinearLayout

    lateinit var money: TextView
    lateinit var man: TextView
    lateinit var date: TextView

    init {
        // This runs in the constructor, after listener and userResponse are set, so the views
        // exist before getCallback can be used.
        initalize()
    }

    private fun initalize() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_getredbag, null)
        image1 = view.findViewById(R.id.getredbag_image1)
        image2linear = view.findViewById(R.id.getredbag_linear)
        money= view.findViewById(R.id.getredbag_money)
        man= view.findViewById(R.id.getredbag_man)
        date= view.findViewById(R.id.getredbag_date)
        image1.setOnClickListener {
            // The dialog does not change here; the panel switches only when the caller passes a
            // response to getCallback.
            listener.onGet()
        }

        view.findViewById<Button>(R.id.getredbag_btn).setOnClickListener {
            // Only the value 0 leads to HongbaoActivity; null or any other value, such as 1, opens
            // AccountInfoActivity.
            if (userResponse.accountRequirementType==null || userResponse.accountRequirementType!=0) {
                view.context.startActivity(Intent(view.context, AccountInfoActivity::class.java))
            }else{
                view.context.startActivity(Intent(view.context, HongbaoActivity::class.java))
            }
            // cancel dismisses the dialog and triggers any cancel listener, so it closes whichever
            // screen was opened.
            cancel()
        }

        setContentView(view)
        setCanceledOnTouchOutside(false)
    }

    fun getCallback(resp: AccountCashCouponResponse){
        image1.visibility = View.GONE
        image2linear.visibility = View.VISIBLE
        money.text = Utils.getValue(resp.amount)
        man.text = "满${Utils.getValue(resp.spendAmount)}可用"
        // Both ends of the validity range use the yyyy.MM.dd pattern and are joined by "~" inside
        // the fixed surrounding text.
        date.text = "限${DatetimeUtil.formatDate(resp.from, "yyyy.MM.dd")}~${DatetimeUtil.formatDate(resp.to,"yyyy.MM.dd")}使用"
    }


    interface RedBagInterface{
        fun onGet()
    }
}
