/*
 * Shows each string of the given list as the text of one qrcode_flow row; it sets nothing when the
 * helper or item is null.
 */
package com.elmetix.wlb_car.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmetix.wlb_car.R

class QrcodeAdapter(datas: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.qrcode_flow, datas) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        if(helper!=null&&item!=null){
            helper.setText(R.id.qrcode_line,item)

        }
    }
}
