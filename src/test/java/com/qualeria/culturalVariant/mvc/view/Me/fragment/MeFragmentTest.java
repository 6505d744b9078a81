/*
 * Tests of the user centre tab in both login states, plus static helpers that other screen tests
 * reuse. openMe shows the tab, and tap clicks a view and returns the intent it started. taps
 * chains tap calls into simple class names followed by the last intent's url. Logged out, every
 * personal row leads to login. Logged in, the user is fetched from a stubbed path on each visit
 * and on pull-to-refresh, and rows open their own screens with the user's id or score.
 */
package com.qualeria.culturalVariant.mvc.view.Me.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.qualeria.culturalVariant.AppTestCase;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.mvc.view.Main.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import static com.qualeria.culturalVariant.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MeFragmentTest extends AppTestCase {

    static final String USER = "/appUser/queryTerminalUserById.do";

    /** The home screen with its fourth tab, the user centre, shown. */
    public static HomeActivity openMe() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(home_bottom_rv5).performClick();
        // Runs the main looper for 200 ms so the tab switch and posted work finish before views
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return home;
    }

    /** Taps a view of the user centre and returns the screen it opens. */
    public static Intent tap(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        // Returns null when the click started no activity.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The simple names of the screens the rows open, and the url given to the last. */
    static String taps(HomeActivity home, int... rows) {
        String s = "";
        Intent next = null;
        for (int row : rows) {
            next = tap(home, row);
            s += next.getComponent().getClassName().replaceAll(".*\\.", "") + " ";
        }
        // Needs at least one row, since next is read after the loop. A missing "url" extra is
        // appended as "null".
        return s + next.getStringExtra("url");
    }

    static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutShowsLoginAndSendsRowsToLogin() {
        HomeActivity home = openMe();
        assertTrue(home.findViewById(unlogin_rl).isShown() && !home.findViewById(haslogin_rl).isShown());
        ImageView head = home.findViewById(head_iv);
        assertEquals(R.mipmap.default_head, shadowOf(head.getDrawable()).getCreatedFromResId());
        // All nine rows send a logged-out user to login, and the last intent carries no url.
        assertEquals("LoginPswActivity ".repeat(9) + "null", taps(home, login_rv, me_myorder_rl, me_myfav_rl,
                me_mycomment_rl, me_mysore_rl, me_help_rl, me_set_rl, me_setinfo_rl, me_check_rl));
        // About is open without login and goes to a web page.
        assertTrue(taps(home, me_about_rl).matches("NativeWebViewActivity http.*/wechatUser/preCulture.do\\?type=app.*"));
    }

    @Test
    public void loggedInShowsReloadedUserAndOpensRows() throws Exception {
        login("7", "2");
        // Writes the base64-encoded image bytes to head_500_500.png in the data directory.
        Files.write(new File(data, "head_500_500.png").toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        // The stubbed user points its head image url at the test server.
        answer(USER, "{\"status\":\"0\",\"data\":[{\"userId\":\"7\",\"userName\":\"李四\",\"userHeadImgUrl\":\""
                + server.url() + "/head.png\",\"userIntegral\":\"30\",\"userType\":\"3\",\"teamUserSize\":\"2\"}]}");
        HomeActivity home = openMe();
        assertEquals("7", request(USER).param("userId"));
        ImageView head = home.findViewById(head_iv);
        // Waits until the name is drawn and the head view holds a bitmap, meaning the image has
        // loaded.
        idleUntil(() -> "李四".equals(text(home, name_tv)) && head.getDrawable() instanceof BitmapDrawable);
        assertTrue(home.findViewById(haslogin_rl).isShown() && !home.findViewById(unlogin_rl).isShown());
        // The score and the two status texts come from the stubbed user.
        assertEquals("30 积分 待审核 已通过", text(home, mysore_num_tv) + " " + text(home, me_setinfo_tv) + " "
                + text(home, me_check_tv));

        // Pull-to-refresh and a new visit each load the user again.
        server.requests().clear();
        // Fragment index 3 is the user centre, the fourth tab.
        View me = home.getSupportFragmentManager().getFragments().get(3).getView();
        ((SwipeToLoadLayout) me.findViewById(swipeToLoadLayout)).setRefreshing(true);
        request(USER);
        server.requests().clear();
        // Leaving the tab and returning must load the user once more.
        home.findViewById(home_bottom_rv1).performClick();
        home.findViewById(home_bottom_rv5).performClick();
        request(USER);

        assertEquals("MyOrderListActivity MyCollectListActivity MyCommentListActivity FeedbackActivity "
                + "SettingActivity null", taps(home, me_myorder_rl, me_myfav_rl, me_mycomment_rl, me_help_rl, me_set_rl));
        // The score screen receives the loaded integral, "30", as its "score" extra.
        assertEquals("30", tap(home, me_mysore_rl).getStringExtra("score"));
        assertTrue(taps(home, me_setinfo_rl).matches("NativeWebViewActivity http.*/wechatUser/auth.do\\?type=app&userId=7"));
        assertTrue(taps(home, me_check_rl).matches("NativeWebViewActivity http.*/wechatRoom/authTeamUser.do\\?type=app&userId=7"));
    }
}
