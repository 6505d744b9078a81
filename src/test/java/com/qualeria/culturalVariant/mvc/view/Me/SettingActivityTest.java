/*
 * Tests logging out through the settings screen. The quit button sends an unbind request with the
 * user id and the push device id. Whether that request succeeds or goes unanswered, the screen
 * finishes and the user centre shows its logged-out view. Login state and the push account are
 * cleared, a "hasQuit" broadcast goes out, and the home tab loads again. logOut holds the shared
 * steps, and the two tests differ only in whether the unbind path is stubbed.
 */
package com.qualeria.culturalVariant.mvc.view.Me;

import android.view.View;

import com.qualeria.culturalVariant.AppTestCase;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.mvc.view.Main.HomeActivity;
import com.qualeria.culturalVariant.theThird.AliPush.AliPushInit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.qualeria.culturalVariant.R.id.*;
import static com.qualeria.culturalVariant.mvc.view.Me.fragment.MeFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTestCase {

    static final String UNBIND = "/appUser/clearUserEquipmentId.do";

    /** Logs user 7 out through the settings screen opened from the user centre. */
    private void logOut() {
        login("7", "2");
        // Binds a push account first, so that its clearing can be checked at the end.
        AliPushInit.bindAccount("7");
        HomeActivity home = openMe();
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class, tap(home, me_set_rl)).setup().get();
        // Drops the requests made while opening the screens, so only those sent by the logout are
        // checked.
        server.requests().clear();
        a.findViewById(quit_rv).performClick();
        assertEquals("7", request(UNBIND).param("userId"));
        assertEquals(AliPushInit.sPushService.getDeviceId(), request(UNBIND).param("userEquipmentId"));
        idleUntil(() -> a.isFinishing() && home.findViewById(unlogin_rl).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast("已退出登录"));
        assertFalse(MyApplication.islogin());
        assertNull(ReflectionHelpers.getField(AliPushInit.sPushService, "account"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "hasQuit".equals(i.getAction())));
        // The logout also makes the home tab request its advert list again.
        request("/advertRecommend/pageAdvertRecommend"); // the home tab reloads too
    }

    @Test
    public void logsOutAndHomeReloads() throws Exception {
        answer(UNBIND, "{\"status\":\"0\"}");
        logOut();
    }

    @Test
    public void logsOutWhenUnbindFails() {
        // The unbind path is left unstubbed here, so the logout must succeed even without a good
        // reply.
        logOut();
    }
}
