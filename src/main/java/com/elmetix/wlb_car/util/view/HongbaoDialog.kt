/*
 * Builds a dialog from an inflated layout with confirm and cancel text views, sized to 80% of the
 * screen width. Confirm closes the dialog and then calls the optional callback set through
 * setOnDialogClickListener, while cancel only closes it.
 */
package com.elmetix.wlb_car.util.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.elmetix.wlb_car.R

class HongbaoDialog : Dialog {

    /**
     * Null until setOnDialogClickListener is called; until then, confirm only closes the dialog.
     */
    private var onDialogCallBack: OnDialogCallBack? = null

    /**
     * Public lateinit so callers can restyle or relabel the buttons after construction; initalize
     * assigns both before any use.
     */
    lateinit var confirmText: TextView
    lateinit var cancelText: TextView

    constructor(context: Context) : super(context) {
        initalize()
    }

    private fun initalize() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_hongbao, null)
        confirmText = view.findViewById(R.id.senddinwei_confirm)
        cancelText = view.findViewById(R.id.senddinwei_cancel)
        // The dialog is cancelled before the callback runs, so the callback sees it already
        // closing.
        confirmText.setOnClickListener {
            cancel()
            onDialogCallBack?.onDialogCallBack()
        }
        cancelText.setOnClickListener {
            cancel()
        }
        setContentView(view)
        initWindow()
    }


    private fun initWindow() {
        // Outside taps are ignored, but the back key can still cancel because setCancelable is
        // left at its default.
        setCanceledOnTouchOutside(false)
        val dialogWindow = window!!
        // A transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val p = dialogWindow.attributes
        val d = context.resources.displayMetrics
        // Width is 80% of the screen in pixels, truncated; for example, 1080 px gives 864 px.
        // Height keeps the window's existing value.
        p.width = (d.widthPixels * 0.8).toInt()
        dialogWindow.attributes = p
    }

    /**
     * Replaces any earlier callback, since only one is held.
     */
    fun setOnDialogClickListener(onDialogCallBack: OnDialogCallBack) {
        this.onDialogCallBack = onDialogCallBack
    }

    interface OnDialogCallBack {
        fun onDialogCallBack()
    }

    private fun closehideSoftInput(editText: EditText) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            editText.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

}
