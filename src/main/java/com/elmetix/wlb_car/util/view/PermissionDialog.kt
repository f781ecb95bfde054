/*
 * Shows a dialog that cannot be cancelled, listing five fixed permission explanations in a
 * RecyclerView, each an icon plus a title and a description. createPermissionData builds the rows
 * and the nested DialogAdapter binds them to the item layout. The only way out is the yes button,
 * which calls PermissionInterface.onYes and then cancels the dialog.
 */
package com.elmetix.wlb_car.util.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmetix.wlb_car.R
import com.elmetix.wlb_car.util.SpaceItemDecoration
import com.elmetix.wlb_car.util.ext.getColorExt
import com.elmetix.wlb_car.util.ext.getDp

class PermissionDialog : Dialog {
    /**
     * Assigned in the constructor before initalize runs; the yes button reads it only at click
     * time.
     */
    var xieyiinter: PermissionInterface

    constructor(context: Context, xieyiinter: PermissionInterface) : super(
        context,
        R.style.DialogStype1
    ) {
        this.xieyiinter = xieyiinter
        initalize()
    }

    private fun initalize() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_permission, null)
        val dialogXieyiYes = view.findViewById<TextView>(R.id.dialog_xieyiYes)
        // The callback runs before the dialog is cancelled.
        dialogXieyiYes.setOnClickListener {
            xieyiinter.onYes()
            cancel()
        }

        val recyclrview = view.findViewById<RecyclerView>(R.id.permission_recyclrview)
        recyclrview.layoutManager = LinearLayoutManager(recyclrview.context)
        // Fixed size fits because the list never changes after the adapter is set.
        recyclrview.setHasFixedSize(true)
        recyclrview.addItemDecoration(
            SpaceItemDecoration(
                0,
                getDp(12),
                true,
                getColorExt(R.color.background_huise)
            )
        )
        // A fresh list is built each time the dialog is created and handed straight to the
        // adapter.
        recyclrview.adapter = DialogAdapter(createPermissionData())

        setContentView(view)
        initWindow()
    }


    private fun initWindow() {
        setCanceledOnTouchOutside(false)
        // Together with the line above, this blocks both outside taps and the back key, so only
        // the yes button (or code) closes the dialog.
        setCancelable(false)
        val dialogWindow = window!!
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val p = dialogWindow.attributes
        val d = context.resources.displayMetrics
        // Width is 90% of the screen in pixels, truncated; for example, 1080 px gives 972 px.
        p.width = (d.widthPixels * 0.9).toInt()

        dialogWindow.attributes = p
    }

    /**
     * Builds the rows in display order. Each entry pairs a drawable with a title string and a
     * description string shown in the list.
     */
    private fun createPermissionData(): ArrayList<PermissionEntity> {
        val arrayList = ArrayList<PermissionEntity>()
        arrayList.add(
            PermissionEntity(
                R.drawable.icon_permission_read_phone_state,
                "访问设备信息",
                "标识用户身份，保护账户安全"
            )
        )
        arrayList.add(
            PermissionEntity(
                R.drawable.icon_permission_storage,
                "存储空间",
                "存储和访问图片等相关内容"
            )
        )
        arrayList.add(
            PermissionEntity(
                R.drawable.icon_permission_phone,
                "电话状态和及拨打",
                "识别设备，跳转到拨号界面使用户操作方便"
            )
        )
        arrayList.add(
            PermissionEntity(
                R.drawable.icon_permission_location,
                "位置信息",
                "向您提供附近的专线，货源信息等"
            )
        )
        arrayList.add(
            PermissionEntity(
                R.drawable.icon_permission_camera,
                "相机功能",
                "提供图片拍摄货物图片，保单等"
            )
        )
        return arrayList
    }

    interface PermissionInterface {
        fun onYes()
    }

    /**
     * Binds each PermissionEntity to dialog_item_permission: topStr and bottomStr go to the two
     * text views, and icon goes to the image view.
     */
    class DialogAdapter(data: ArrayList<PermissionEntity>) :
        BaseQuickAdapter<PermissionEntity, BaseViewHolder>(
            R.layout.dialog_item_permission,
            data
        ) {

        override fun convert(helper: BaseViewHolder?, item: PermissionEntity?) {
            // A null holder or item leaves the row unbound instead of throwing.
            if (helper != null && item != null) {
                helper.setText(R.id.item_permission_top, item.topStr)
                helper.setText(R.id.item_permission_bottom, item.bottomStr)
                helper.setImageResource(R.id.item_permission_img, item.icon)
            }
        }

    }


}
