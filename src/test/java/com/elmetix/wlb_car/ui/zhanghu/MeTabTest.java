package com.elmetix.wlb_car.ui.zhanghu;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.next;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.MainActivity;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.event.GerenEvent;
import com.elmetix.wlb_car.ui.Screens;
import com.elmetix.wlb_car.ui.car.ZhaocarInfoActivity;
import com.elmetix.wlb_car.ui.daohang.LichengJisuanActivity;
import com.elmetix.wlb_car.ui.hongbao.HongbaoActivity;
import com.elmetix.wlb_car.ui.pingjia.PingjiaItemActivity;
import com.elmetix.wlb_car.ui.shoucang.ShoucangActivity;
import com.elmetix.wlb_car.ui.util.InviteBonusActivity;
import com.elmetix.wlb_car.ui.util.QrCodeActivity;
import com.elmetix.wlb_car.ui.xianlu.XianluItemActivity;
import com.elmetix.wlb_car.ui.xiaoxi.MessageActivity;
import com.elmetix.wlb_car.ui.yongjin.YongjinActivity;
import com.elmetix.wlb_car.ui.zhanghu.card.CardItemActivity;
import com.elmetix.wlb_car.ui.zhanghu.jifen.JifenActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.view.bootomBar.BottomBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The "me" tab of the main screen: the driver's header and counts, the banner, the tiles and shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    @Rule
    public final StandInServer server = new StandInServer();
    private MainActivity main;

    private void open(String phone) {
        if (phone != null) server.login(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.awaitIdle();
        while (next(main) != null) ;
        tab(3);
    }

    private void tab(int i) {
        click(((BottomBar) main.findViewById(R.id.main_bottombar)).getItem(i));
        server.awaitIdle();
    }

    private String shown() {
        texts(main);
        return texts(main.findViewById(R.id.geren_swipe));
    }

    private String tips() {
        return main.findViewById(R.id.wode_tipsrela).getVisibility() == View.VISIBLE ? ((TextView) main.findViewById(R.id.wode_tips)).getText().toString() : "";
    }

    private String counts() {
        StringBuilder out = new StringBuilder();
        for (int id : new int[]{R.id.wode_name, R.id.wode_phone, R.id.wode_yue, R.id.wode_jifen, R.id.wode_cardcount, R.id.wode_hongbaocount})
            out.append(' ').append(((TextView) main.findViewById(id)).getText());
        return out.substring(1);
    }

    private Intent opened(View v) {
        click(v);
        return next(main);
    }

    @Test
    public void theCachedDriverShowsFirstAndTheRefreshBringsHisCounts() {
        JSONObject user = server.server().user(StandInServer.DRIVER);
        String token = user.getString("token");
        server.login(StandInServer.DRIVER);
        user.put("token", "replaced");
        open(null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("张师傅 13800000001 0 0 0 0", counts());

        user.put("token", token);
        tab(0);
        tab(3);
        assertEquals("张师傅 13800000001 7500.0 57 1 1", counts());
        assertTrue(shown(), shown().contains("消息中心\n1\n我的名片"));
        assertEquals("", tips());
        assertEquals(View.VISIBLE, main.findViewById(R.id.wode_shareImg).getVisibility());
    }

    @Test
    public void theBannerSaysWhatIsLeftToVerifyAndTheCardWaitsForTheVehicle() {
        open(StandInServer.NEW_DRIVER);
        assertEquals("您的账户未认证,部分功能不可用,请去认证", tips());
        assertEquals(View.GONE, main.findViewById(R.id.wode_shareImg).getVisibility());

        JSONObject user = server.server().user(StandInServer.NEW_DRIVER);
        user.put("status", 2);
        user.put("vehicleStatus", 3);
        EventBus.getDefault().post(new GerenEvent());
        server.awaitIdle();
        assertEquals("车辆信息审核被驳回,请重新提交认证", tips());
        assertEquals(3, SharedPrefsUtil.getUser(RuntimeEnvironment.getApplication()).getVehicleStatus());
        texts(main);
        click(((ViewGroup) main.findViewById(R.id.wode_recyclerview)).getChildAt(6));
        assertEquals("您的车辆信息还未认证通过，暂时无法查看", Screens.dialog());
        assertEquals(null, next(main));
    }

    @Test
    public void eachTileAndShortcutOpensItsScreen() {
        open(StandInServer.DRIVER);
        texts(main);
        ViewGroup grid = main.findViewById(R.id.wode_recyclerview);
        Class<?>[] tiles = {YongjinActivity.class, XianluItemActivity.class, LichengJisuanActivity.class, ShoucangActivity.class,
                PingjiaItemActivity.class, MessageActivity.class, ZhaocarInfoActivity.class, QrCodeActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            Intent started = opened(grid.getChildAt(i));
            assertEquals(tiles[i].getName(), started.getComponent().getClassName());
            if (i == 4) assertEquals(1, started.getIntExtra("type", 0));
            if (i == 4) assertEquals("1", started.getStringExtra("userId"));
            if (i == 6) assertEquals("1", started.getStringExtra("carUserId"));
        }
        int[] ids = {R.id.toolbar_rightimage, R.id.wode_head, R.id.wode_accounrela, R.id.wode_tipsrela, R.id.wode_erweima, R.id.wode_cardlinear,
                R.id.wode_jifenlinear, R.id.wode_hongbaolinear, R.id.wode_hongbao, R.id.wode_shareImg, R.id.wode_fanhuilinear, R.id.wode_centerlinear};
        Class<?>[] screens = {SettingActivity.class, AccountInfoActivity.class, AccountInfoActivity.class, AccountInfoActivity.class, QrCodeActivity.class,
                CardItemActivity.class, JifenActivity.class, HongbaoActivity.class, InviteBonusActivity.class, InviteBonusActivity.class,
                FankuiActivity.class, ZhanghuNewActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Intent started = opened(main.findViewById(ids[i]));
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (screens[i] == InviteBonusActivity.class) assertEquals("D100001", started.getStringExtra("code"));
        }
        Intent dial = opened(main.findViewById(R.id.wode_fuwuphone));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        assertFalse(main.isFinishing());
    }
}
