/*
 * Robolectric tests of the web view screen. Each test builds it from an intent with a "url" extra,
 * then drives its WebView through the shadow's history, the client callbacks and the JavaScript
 * bridge. The checks cover the title bar, back handling, the login round trip, the file chooser
 * result and the area-mode back button. Each test registers server replies with answer before the
 * step that sends the request.
 */
package com.qualeria.culturalVariant.customView.webView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.qualeria.culturalVariant.AppTestCase;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.entity.AreaListBean;
import com.qualeria.culturalVariant.mvc.view.Account.LoginPswActivity;
import com.qualeria.culturalVariant.mvc.view.Main.AreaListActivity;
import com.qualeria.culturalVariant.mvc.view.Main.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class NativeWebViewActivityTest extends AppTestCase {

    /**
     * setup() runs create, start and resume, so the WebView has loaded its url and set its clients
     * before any test reads the shadow.
     */
    private static NativeWebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(NativeWebViewActivity.class, intent).setup().get();
    }

    /**
     * putExtra returns the same intent, so callers can chain more extras onto the result.
     */
    private static Intent page(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), NativeWebViewActivity.class).putExtra("url", url);
    }

    @Test
    public void opensAboutPageTakesTitleAndGoesBackBeforeClosing() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The bottom tab must be clicked and settled before the about row exists to be clicked.
        home.findViewById(R.id.home_bottom_rv5).performClick();
        settle();
        home.findViewById(R.id.me_about_rl).performClick();
        // The intent is the one the home screen started, so the url checked below is whatever that
        // screen put in.
        Intent intent = shadowOf(home).getNextStartedActivity();
        NativeWebViewActivity web = open(intent);
        ShadowWebView view = shadowOf(web.webview);
        assertEquals(intent.getStringExtra("url"), view.getLastLoadedUrl());
        // Before any page title arrives, the bar shows the fixed heading for the about page.
        assertEquals("关于我们", web.titleTv.getText().toString());

        // The page's title (up to 20 characters) replaces it; a longer one is ignored.
        view.pushEntryToHistory("http://p.example/a");
        WebChromeClient chrome = view.getWebChromeClient();
        // The expected value is read back from webview.getTitle() after the callback. It is kept
        // to show that the longer title below leaves the bar unchanged.
        chrome.onReceivedTitle(web.webview, "页面");
        String title = web.webview.getTitle();
        assertEquals(title, web.titleTv.getText().toString());
        view.pushEntryToHistory("http://p.example/b");
        // This title is longer than twenty characters, so the bar must keep the previous one.
        chrome.onReceivedTitle(web.webview, "这是一个超过二十个字的非常非常非常长的页面标题");
        assertEquals(title, web.titleTv.getText().toString());

        // Once the page follows a link, the back button goes back in its history, as does the
        // back key; with no history left, back closes.
        assertFalse(view.getWebViewClient().shouldOverrideUrlLoading(web.webview, "http://p.example/c"));
        // Returning false leaves the load to the WebView. The entry is pushed by hand so the
        // shadow's history holds the followed link.
        view.pushEntryToHistory("http://p.example/c");
        // With history present, the title-bar back button goes back once instead of closing.
        web.backRv.performClick();
        assertEquals(1, view.getGoBackInvocations());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown returns true when it used the key to go back; that makes two go-back calls.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(2, view.getGoBackInvocations());
        assertFalse(web.isFinishing());
        // The first of these two presses is not checked, so the test only requires that the
        // history runs out and the screen finishes within two presses.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(web.isFinishing());
    }

    /** The page asks for a login (accessAppPage 10 with url); the user logs in. */
    private void loginFromPage(NativeWebViewActivity web, String url) {
        // The screen registers its bridge under "injs"; the test calls its methods directly, as
        // page script would.
        NativeJavascriptInterface js = (NativeJavascriptInterface) shadowOf(web.webview).getJavascriptInterface("injs");
        // Code 10 returns 1 and starts the password login screen. The url decides what the page
        // does after login, as pageReloadsAfterLogin shows.
        assertEquals(1, js.accessAppPage(10, url));
        Intent toLogin = shadowOf(web).getNextStartedActivity();
        assertEquals(LoginPswActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginPswActivity login = Robolectric.buildActivity(LoginPswActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et1)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et2)).setText("secret");
        login.findViewById(R.id.tocommit_rv).performClick();
        // Login completes after the server replies, so the test waits until the login screen is
        // finishing.
        idleUntil(() -> login.isFinishing());
        // Logging out through the bridge lets the helper run again in the same test from a
        // logged-out state.
        js.appUserLogout();
    }

    @Test
    public void pageReloadsAfterLogin() throws Exception {
        // These three replies cover one full password login: the login, the user lookup and the
        // push-account update.
        answer("/login/doLogin.do", "{\"status\":\"0\",\"data\":[{\"userId\":\"u1\"}]}");
        answer("/appUser/queryTerminalUserById.do", "{\"status\":\"0\",\"data\":[{\"userId\":\"u1\"}]}");
        answer("/appUser/editTerminalUser.do", "{\"status\":\"0\"}");
        NativeWebViewActivity web = open(page("http://p.example/order"));
        // With an empty url, the screen reloads its current page exactly once after login.
        loginFromPage(web, "");
        assertEquals(1, shadowOf(web.webview).getReloadInvocations());
        // With a url, the screen loads that address instead of reloading.
        loginFromPage(web, "http://p.example/after");
        assertEquals("http://p.example/after", shadowOf(web.webview).getLastLoadedUrl());
    }

    @Test
    public void chosenFileGoesBackToThePage() throws Exception {
        NativeWebViewActivity web = open(page("http://p.example/upload"));
        // A one-slot array lets the lambda store the Uri it receives.
        Uri[] got = new Uri[1];
        // The page's file input asks the screen's client (openFileChooser, as older WebViews call it).
        WebChromeClient chrome = shadowOf(web.webview).getWebChromeClient();
        // WebChromeClient declares no such method, so it is looked up on the client's runtime
        // class. setAccessible lets the call go through even if that class is not public.
        Method choose = chrome.getClass().getMethod("openFileChooser", ValueCallback.class);
        choose.setAccessible(true);
        choose.invoke(chrome, (ValueCallback<Uri>) value -> got[0] = value);
        // The screen starts the chooser for a result, and the intent it wraps must ask for
        // ACTION_GET_CONTENT.
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri photo = Uri.parse("content://media/images/1");
        // A RESULT_OK reply with data makes the screen hand that data Uri to the callback given to
        // openFileChooser.
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, got[0]);
    }

    @Test
    public void areaPageButtonOpensAreaList() throws Exception {
        // The JSON fills only the area name, its parent's name and the parent id, which are the
        // fields this mode reads.
        AreaListBean.DataInfo area = new Gson().fromJson(
                "{\"placeName\":\"五华区\",\"placeParentName\":\"昆明\",\"placeParentId\":\"530100\"}", AreaListBean.DataInfo.class);
        // With from set to "area", the title shows the area name and the back label shows its
        // parent's name.
        NativeWebViewActivity web = open(page("http://p.example/area").putExtra("from", "area").putExtra("bean", area));
        assertEquals("五华区", web.titleTv.getText().toString());
        assertEquals("昆明", web.backTv.getText().toString());
        // In this mode, back opens the area list for the parent id and closes the web screen.
        web.backRv.performClick();
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(AreaListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("530100", next.getStringExtra("id"));
        assertTrue(web.isFinishing());

        // Areas under two parents: the list shows those of the id it is given.
        answer("/appActivity/getAllArea.do", "{\"status\":\"1\",\"data\":[{\"placeName\":\"五华区\",\"placeParentId\":\"530100\"},"
                + "{\"placeName\":\"大理市\",\"placeParentId\":\"532900\"},{\"placeName\":\"盘龙区\",\"placeParentId\":\"530100\"}]}");
        // The list is built from the intent the web screen started, so it receives id 530100. Of
        // the three areas returned, two have that parent, so the count is 2 and item 1 is the
        // second of them in reply order.
        ListView list = Robolectric.buildActivity(AreaListActivity.class, next).setup().get().findViewById(R.id.list_lv);
        // The list is filled only after the reply is handled, so the test waits for an adapter.
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("盘龙区", list.getAdapter().getItem(1));
    }
}
