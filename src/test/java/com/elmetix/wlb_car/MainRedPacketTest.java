/*
 * Robolectric tests of the red-packet dialogs MainActivity shows, checked against both the screen
 * and the StandInServer store. open() signs the seeded driver in, builds MainActivity and waits
 * until the calls it starts have answered, so the dialog offered at start is already up when a
 * test looks. As the store lookups show, the signed-in user has id 1, and its newUserCoupon flag
 * decides whether a claim of the new driver's packet succeeds.
 */
package com.elmetix.wlb_car;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.dialog;
import static com.elmetix.wlb_car.ui.Screens.next;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.event.ShareEvent;
import com.elmetix.wlb_car.server.Store;
import com.elmetix.wlb_car.ui.hongbao.HongbaoActivity;
import com.elmetix.wlb_car.util.view.GetRedBagDialog;
import com.elmetix.wlb_car.util.view.HongbaoDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's red packets: the new driver's packet offered at start, and an order's packet to share. */
@RunWith(RobolectricTestRunner.class)
public class MainRedPacketTest {
    @Rule
    public final StandInServer server = new StandInServer();

    private MainActivity open() {
        server.login(StandInServer.DRIVER);
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        server.awaitIdle();
        return a;
    }

    private Store store() {
        return server.server().store();
    }

    @Test
    public void theNewDriversRedPacketIsClaimedAndLeadsToHisRedPackets() {
        MainActivity a = open();
        // Right after opening, the latest dialog is the start offer; the cast fails if any other
        // dialog came up after it.
        GetRedBagDialog offer = (GetRedBagDialog) ShadowDialog.getLatestDialog();
        click(offer.findViewById(R.id.getredbag_image1));
        server.awaitIdle();

        // The claim is checked in the store: a coupon of the user's with that name worth 20, and
        // the flag cleared so a second claim is refused.
        JSONObject coupon = store().first("cashCoupons", o -> "1".equals(o.getString("userId")) && "新人红包".equals(o.getString("name")));
        assertEquals(20.0, coupon.getDoubleValue("amount"), 0.001);
        assertFalse(store().byId("users", "1").getBooleanValue("newUserCoupon"));
        String text = texts(offer.findViewById(R.id.getredbag_linear));
        // Only the start of the text is fixed; whatever follows the validity prefix is left
        // unchecked.
        assertTrue(text, text.startsWith("20\n满200可用\n限"));
        click(offer.findViewById(R.id.getredbag_btn));
        // The intent that next(a) returns must name HongbaoActivity, and the dialog must have
        // closed itself.
        assertEquals(HongbaoActivity.class.getName(), next(a).getComponent().getClassName());
        assertFalse(offer.isShowing());
    }

    @Test
    public void aRedPacketAlreadyClaimedIsRefused() {
        open();
        // Cleared after opening, so the offer is on screen but the claim finds the flag false and
        // is refused with the message read from the dialog shown then.
        store().byId("users", "1").put("newUserCoupon", false);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.getredbag_image1));
        server.awaitIdle();

        assertEquals("您已领取过新人红包", dialog());
    }

    @Test
    public void aPaidOrdersRedPacketIsOfferedAndOpensTheShareBoard() {
        store().byId("users", "1").put("newUserCoupon", false);
        open();
        // The event carries an order id and that order's number; order 2's share number becomes
        // its order number with a prefix added.
        EventBus.getDefault().post(new ShareEvent(2, "CO2024000002"));
        server.awaitIdle();
        HongbaoDialog offer = (HongbaoDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("HBCO2024000002", store().byId("orders", "2").getString("shareNo"));
        click(offer.confirmText);
        // Robolectric has no apps to share with, so confirming ends in this toast instead of a
        // share board.
        assertEquals("没有可用的分享应用", ShadowToast.getTextOfLatestToast());

        EventBus.getDefault().post(new ShareEvent(2, "CO2024000001"));
        server.awaitIdle();
        // A second share event, for another order number, leaves the same dialog as the latest, so
        // no new one was shown.
        assertSame(offer, ShadowDialog.getLatestDialog());
    }
}
