/*
 * Binds each message-setting entry to an item_message row, filling the title and content text and
 * setting the row's switch from the entry's enabled flag.
 */
package com.elmetix.wlb_car.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmetix.wlb_car.R
import com.elmetix.wlb_car.moudle.newmoudle.response.MessageSettingResponse
import com.elmetix.wlb_car.util.view.SwitchView

class MessageItemAdapter : BaseQuickAdapter<MessageSettingResponse, BaseViewHolder>(R.layout.item_message) {

    override fun convert(helper: BaseViewHolder, item: MessageSettingResponse?) {
        // A null item sets nothing, so the row keeps whatever its views last showed.
        item?.let {
            helper.setText(R.id.message_item_title, it.name)
            helper.setText(R.id.message_item_content, it.memo)
            val messageSwitch=helper.getView<SwitchView>(R.id.message_item_switch)
            messageSwitch.isOpened=it.enabled
        }

    }
}
