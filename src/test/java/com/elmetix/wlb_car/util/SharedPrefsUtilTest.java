/*
 * Checks the user record and the login state that SharedPrefsUtil keeps in shared preferences. The
 * token decides whether the user counts as signed in, and clearing the "login" file removes it.
 */
package com.elmetix.wlb_car.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user kept between runs, and what counts as signed in. */
@RunWith(RobolectricTestRunner.class)
public class SharedPrefsUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theStoredUserComesBackWithItsDetails() {
        // Before anything is stored, getUser still returns an object, whose fields are unset.
        assertNull(SharedPrefsUtil.getUser(context).getName());
        UserResponse user = new UserResponse();
        user.setId("u1");
        user.setName("张师傅");
        user.setMobilePhone("13800000001");
        // Status, vehicle status and the pay-password flag are stored too, so a user's state comes
        // back after a restart.
        user.setStatus(2);
        user.setVehicleStatus(1);
        user.setPayPassword(true);
        SharedPrefsUtil.setUser(context, user);

        UserResponse back = SharedPrefsUtil.getUser(context);
        assertEquals("u1", back.getId());
        assertEquals("张师傅", back.getName());
        assertEquals("13800000001", back.getMobilePhone());
        assertEquals(2, back.getStatus());
        assertEquals(1, back.getVehicleStatus());
        assertTrue(back.getPayPassword());
    }

    @Test
    public void signedInWhileATokenIsKeptUntilTheLoginFileIsCleared() {
        assertFalse(SharedPrefsUtil.isLogin(context));
        SharedPrefsUtil.setToken(context, "token-1");
        assertTrue(SharedPrefsUtil.isLogin(context));
        assertEquals("token-1", SharedPrefsUtil.getToken(context));

        // Clearing the "login" file drops the token, so isLogin turns false and getToken falls
        // back to "".
        SharedPrefsUtil.clearEditor(context, "login");
        assertFalse(SharedPrefsUtil.isLogin(context));
        assertEquals("", SharedPrefsUtil.getToken(context));
    }
}
