/*
 * Opens MessageSettingActivity as DRIVER against the StandInServer rule. It checks that the push
 * and voice rows are listed from the account, and taps the third row to toggle its setting both on
 * the server and in the row's SwitchView.
 */
package com.elmetix.wlb_car.ui.zhanghu;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.util.view.SwitchView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The push and voice settings: listed from the account, toggled one row at a time. */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingActivityTest {
    @Rule
    public final StandInServer server = new StandInServer();

    /**
     * Logs in before the activity is built so that its startup request is made for DRIVER, then
     * waits for that request to finish.
     */
    private MessageSettingActivity open() {
        server.login(StandInServer.DRIVER);
        MessageSettingActivity a = Robolectric.setupActivity(MessageSettingActivity.class);
        server.awaitIdle();
        return a;
    }

    @Test
    public void theAccountsSettingsAreListed() {
        String shown = texts(open());

        assertTrue(shown, shown.contains("新货源提醒\n关注线路有新货源时通知"));
        assertTrue(shown, shown.contains("语音播报\n收到消息时语音播报"));
    }

    @Test
    public void tappingARowTogglesItsSetting() {
        MessageSettingActivity a = open();
        texts(a);
        RecyclerView list = a.findViewById(R.id.message_recyclerview);
        // Child 2 is the row matched below to the pushTypes record of userId 1 with type sound.
        // After the tap that record is enabled, the switch is open and the list still holds three
        // rows.
        click(list.getChildAt(2));
        server.awaitIdle();
        texts(a);

        JSONObject sound = server.server().store().first("pushTypes", o -> "1".equals(o.getString("userId")) && "sound".equals(o.getString("type")));
        assertTrue(sound.getBooleanValue("enabled"));
        assertTrue(((SwitchView) list.getChildAt(2).findViewById(R.id.message_item_switch)).isOpened());
        assertEquals(3, list.getChildCount());
    }
}
