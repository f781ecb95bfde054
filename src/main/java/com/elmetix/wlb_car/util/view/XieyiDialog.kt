/*
 * Shows an agreement dialog that cannot be cancelled, with two links and yes/no buttons. Each link
 * starts WebViewActivity with a fixed page address under the extra "url" and "show" set to false,
 * and the dialog stays open behind it. Yes and no each call the matching XieyiInterface method and
 * then cancel, so the caller learns the choice before the dialog closes.
 */
package com.elmetix.wlb_car.util.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import com.elmetix.wlb_car.R
import com.elmetix.wlb_car.ui.util.WebViewActivity

class XieyiDialog : Dialog {
    /**
     * Assigned in the constructor before initalize; it is read only when yes or no is tapped.
     */
    var xieyiinter: XieyiInterface

    constructor(context: Context, xieyiinter: XieyiInterface) : super(
        context,
        R.style.DialogStype1
    ) {
        this.xieyiinter = xieyiinter
        initalize()
    }

    private fun initalize() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_xieyi, null)
        val privacyLink = view.findViewById<TextView>(R.id.dialog_xieyi1)
        privacyLink.setOnClickListener {
            // The dialog is not cancelled here, so it is still showing when the user comes back
            // from the page.
            view.context.startActivity(
                Intent(
                    view.context,
                    WebViewActivity::class.java
                )
                    .putExtra(
                        "url",
                        "https://www.company.example/rule/privacy_protocol_driver.html"
                    )
                    .putExtra("show", false)
            )
        }
        // Same launch as the privacy link, differing only in the page address.
        val agreementLink = view.findViewById<TextView>(R.id.dialog_xieyi2)
        agreementLink.setOnClickListener {
            view.context.startActivity(
                Intent(
                    view.context,
                    WebViewActivity::class.java
                )
                    .putExtra(
                        "url",
                        "https://www.company.example/rule/user_agreement_driver.html"
                    )
                    .putExtra("show", false)
            )
        }
        val dialogXieyiYes = view.findViewById<TextView>(R.id.dialog_xieyiYes)
        dialogXieyiYes.setOnClickListener {
            xieyiinter.onYes()
            cancel()
        }

        val dialogXieyiNo = view.findViewById<TextView>(R.id.dialog_xieyiNo)
        // No also just notifies and cancels; what refusing means is left to the onNo
        // implementation.
        dialogXieyiNo.setOnClickListener {
            xieyiinter.onNo()
            cancel()
        }

        setContentView(view)
        initWindow()
    }


    private fun initWindow() {
        setCanceledOnTouchOutside(false)
        // This also blocks the back key, so only yes or no can close the dialog.
        setCancelable(false)
        val dialogWindow = window!!
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val p = dialogWindow.attributes
        val d = context.resources.displayMetrics
        // Width is 80% of the screen in pixels, truncated; for example, 720 px gives 576 px.
        p.width = (d.widthPixels * 0.8).toInt()

        dialogWindow.attributes = p
    }

    /**
     * Each tap calls exactly one of these, matching the button pressed, before the dialog cancels.
     */
    interface XieyiInterface {
        fun onYes()
        fun onNo()
    }


}
