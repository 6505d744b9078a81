/*
 * Shared base for the account-screen tests. Its helpers start screens or reach them by clicking,
 * fill fields, capture the toast that a click or a server reply shows, and read back what a
 * request sent. assertLoggedIn checks the full result of a login: user lookup, push binding,
 * stored user, closed screen and broadcast.
 */
package com.qualeria.culturalVariant.mvc.view.Account;

import android.app.Activity;
import android.widget.TextView;

import com.qualeria.culturalVariant.AppTestCase;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.theThird.AliPush.AliPushInit;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the account screens' tests. */
public abstract class AccountTestCase extends AppTestCase {

    /**
     * MD5_ABC123 is the value the tests expect a request to carry wherever abc123 was typed as a
     * password.
     */
    static final String LOGIN = "/login/doLogin.do", USER = "/appUser/queryTerminalUserById.do",
            PUSH = "/appUser/editTerminalUser.do", MD5_ABC123 = "e99a18c428cb38d5f260853678922e03";

    @After
    public void stopCountdowns() {
        // These static flags outlive each activity, so they are cleared after every test and the
        // next test's screens start from false.
        LoginCheckNumActivity.ispost = RegisterActivity.ispost = ForgetPswActivity.ispost = false;
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static <T extends Activity> T next(Activity from, int button, Class<T> type) {
        from.findViewById(button).performClick();
        // The click must have started an activity; that intent builds the returned screen with a
        // full setup().
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static void fill(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks and returns the toast it shows at once. */
    static String click(Activity a, int id) {
        // Resetting first keeps an earlier step's toast from being taken as this click's. The
        // result is null when the click shows none, which ForgetPswActivityTest relies on.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast that the reply to a request shows. */
    static String reply() {
        // This is meaningful only after click has reset the toasts; otherwise a leftover toast
        // ends the wait at once.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    void says(String path, String status, String data) throws Exception {
        // data is a plain string, which failure replies use as the message the screen shows.
        answer(path, "{\"status\":\"" + status + "\",\"data\":\"" + data + "\"}");
    }

    String sent(String path, String... names) {
        StringBuilder s = new StringBuilder();
        for (String name : names) {
            // Joins each named parameter of the request with single spaces. For example, userId 7
            // and password abc123 give "7 " followed by MD5_ABC123.
            s.append(s.length() > 0 ? " " : "").append(request(path).param(name));
        }
        return s.toString();
    }

    /** None of names travels in the request's address: they go in its form body. */
    void notInAddress(String path, String... names) {
        for (String name : names) {
            // Only the query string is searched, and each failure message names the parameter.
            assertFalse(name, request(path).query.contains(name + "="));
        }
    }

    void answerUser(String userId) throws Exception {
        // A successful login needs both replies: the user 李四 of type 1 for the lookup, and an OK
        // reply for the push update.
        answer(USER, "{\"status\":\"0\",\"data\":[{\"userId\":\"" + userId + "\",\"userName\":\"李四\",\"userType\":\"1\"}]}");
        answer(PUSH, "{\"status\":\"0\"}");
    }

    /** userId is kept, its push account bound and sent with this device, hasLogin sent, the screen closed. */
    void assertLoggedIn(Activity a, String userId) {
        assertEquals(userId, sent(USER, "userId"));
        // The push update must carry the user id and this device's push id, in that order.
        assertEquals(userId + " " + AliPushInit.sPushService.getDeviceId(), sent(PUSH, "userId", "userEquipmentId"));
        // The screen finishes only after the replies are handled, so the test waits before reading
        // the stored user.
        idleUntil(a::isFinishing);
        assertEquals("李四", MyApplication.getUserinfo().getUserName());
        // The push service's private account field is read by reflection to confirm the binding.
        assertEquals(userId, ReflectionHelpers.getField(AliPushInit.sPushService, "account"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "hasLogin".equals(i.getAction())));
    }
}
