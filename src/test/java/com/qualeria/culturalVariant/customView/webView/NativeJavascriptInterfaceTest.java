/*
 * Drives NativeJavascriptInterface, the object a NativeWebViewActivity page reaches as "injs", by
 * calling its methods directly. The tests check the data it hands the page (user, location,
 * device, network), the toolbar and share button it sets, the screens accessAppPage opens by type,
 * links handled by the WebViewClient, and pay, photo and logout calls. Started screens are read
 * off the web activity, each one consumed once through next(). User and location live in
 * MyApplication statics, so the location is reset after every test and AppTestCase resets
 * originType before each.
 */
package com.qualeria.culturalVariant.customView.webView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeria.culturalVariant.AppTestCase;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.application.StaticBean;
import com.qualeria.culturalVariant.customView.GigPicView.PictureViewFra;
import com.qualeria.culturalVariant.entity.ShareInfoBean;
import com.qualeria.culturalVariant.mvc.view.Account.LoginPswActivity;
import com.qualeria.culturalVariant.mvc.view.Calendar.CalendarActivity;
import com.qualeria.culturalVariant.mvc.view.Event.EventDetailActivity;
import com.qualeria.culturalVariant.mvc.view.Event.EventFilterActivity;
import com.qualeria.culturalVariant.mvc.view.Main.HomeActivity;
import com.qualeria.culturalVariant.mvc.view.Main.SearchEventActivity;
import com.qualeria.culturalVariant.mvc.view.Main.SearchSpaceActivity;
import com.qualeria.culturalVariant.mvc.view.Main.ShareActivity;
import com.qualeria.culturalVariant.mvc.view.Me.MyOrderListActivity;
import com.qualeria.culturalVariant.mvc.view.Space.RoomDetailActivity;
import com.qualeria.culturalVariant.mvc.view.Space.SpaceDetailActivity;
import com.qualeria.culturalVariant.mvc.view.User.OrderDetailActivity;
import com.qualeria.culturalVariant.mvc.view.User.PayActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class NativeJavascriptInterfaceTest extends AppTestCase {

    /**
     * Built fresh before each test with a url extra, so each test starts from a new page.
     */
    private NativeWebViewActivity web;
    private NativeJavascriptInterface js;

    @Before
    public void openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeWebViewActivity.class);
        web = Robolectric.buildActivity(NativeWebViewActivity.class, intent.putExtra("url", "http://p.example/page")).setup().get();
        // The interface object the activity registered on its WebView under the name "injs".
        js = (NativeJavascriptInterface) shadowOf(web.webview).getJavascriptInterface("injs");
    }

    @After
    public void noPosition() {
        // locationInfo is static; without this reset a position set in one test would carry into
        // the next.
        MyApplication.locationInfo = null;
    }

    /** The next screen started, checked to be cls (null: none). */
    private Intent next(Class<?> cls) {
        // Consumes the intent and compares class names, so passing null asserts that no screen was
        // started.
        Intent intent = shadowOf(web).getNextStartedActivity();
        assertEquals(cls == null ? null : cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    private int network(int type) {
        ConnectivityManager cm = (ConnectivityManager) web.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type means no active network; otherwise a connected NetworkInfo of that type.
        // The mapping checked below is wifi→1, mobile→2, none→0.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        return js.currentNetworkState();
    }

    @Test
    public void scriptReadsUserLocationDeviceAndNetwork() throws Exception {
        // Concatenating both results checks that each returns "" while logged out.
        assertEquals("", js.getUserInfo() + js.appsdk_getUserInfo());
        assertFalse(js.userIsLogin() || js.appsdk_UserIsLogin());
        assertEquals("{\"authStatus\":\"0\"}", js.getUserGeoLocation());
        // The device info reports the app version prefixed with "v".
        assertEquals("v" + MyApplication.getVersion(), new JSONObject(js.getDeviceInfo()).getString("appVersion"));

        login("u1", "1");
        MyApplication.locationInfo = new MyApplication.LocationInfo(25.04, 102.71, "昆明");
        assertTrue(js.userIsLogin() && js.appsdk_UserIsLogin());
        JSONObject user = new JSONObject(js.getUserInfo());
        assertEquals("张三", user.getString("userName"));
        // userLat comes from locationInfo (25.04) and must match exactly (delta 0).
        assertEquals(25.04, user.getDouble("userLat"), 0);
        assertTrue(user.has("jwtStr"));
        JSONObject sdk = new JSONObject(js.appsdk_getUserInfo());
        assertEquals("u1", sdk.getString("userId"));
        // The appsdk variant reports the longitude as a string.
        assertEquals("102.71", sdk.getString("userLon"));
        JSONObject geo = new JSONObject(js.getUserGeoLocation());
        assertEquals("1", geo.getString("authStatus"));
        assertEquals("昆明", geo.getString("cityName"));

        assertEquals(1, network(ConnectivityManager.TYPE_WIFI));
        assertEquals(2, network(ConnectivityManager.TYPE_MOBILE));
        assertEquals(0, network(-1));
    }

    @Test
    public void scriptSetsToolbarAndSharesThroughShareSheet() {
        js.changeNavTitle("活动报名");
        assertEquals("活动报名", web.titleTv.getText().toString());
        // The path is kept in shared preferences under "shopPath".
        js.updateShopPath("/shop/7", "1");
        assertEquals("/shop/7", MyApplication.sharepref.getString("shopPath", null));
        // Style "1" shows the given text on the back button, and a click then loads a fixed page
        // in the same WebView.
        js.changeAppBackButtonStyleWithStyle("1", "昆明");
        assertEquals("昆明", web.backTv.getText().toString());
        web.backRv.performClick();
        assertEquals("http://culture-cloud.example/citySwitch/citySwitchPage.do", shadowOf(web.webview).getLastLoadedUrl());

        js.setAppShareButtonStatus(false);
        assertEquals(View.GONE, web.commitRv.getVisibility());
        js.setAppShareButtonStatus(true);
        assertEquals("分享", web.commitTv.getText().toString());
        web.commitRv.performClick();
        // Clicking share asks the page for its share info by evaluating getShareInfo().
        assertEquals("javascript:getShareInfo()", shadowOf(web.webview).getLastEvaluatedJavascript());
        // What the page's getShareInfo() returns, as WebView hands it over (a JSON string literal).
        shadowOf(web.webview).getLastEvaluatedJavascriptCallback().onReceiveValue(
                "\"{\\\"title\\\":\\\"音乐会\\\",\\\"desc\\\":\\\"d\\\",\\\"imgUrl\\\":\\\"i\\\",\\\"link\\\":\\\"http://p.example/e\\\"}\"");
        // The ShareActivity wraps an ACTION_SEND, whose text is the title and link joined by a
        // space, in a chooser, then finishes itself.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next(ShareActivity.class)).setup().get();
        Intent sheet = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        Intent send = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("音乐会 http://p.example/e", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.isFinishing());

        // No share info from the page; a share without a link shares the page's url.
        shadowOf(web.webview).getLastEvaluatedJavascriptCallback().onReceiveValue("");
        // An empty callback value opens no screen and shows this toast instead.
        assertEquals("当前手机版本不支持分享", ShadowToast.getTextOfLatestToast());
        js.shareByApp("{\"title\":\"t\",\"desc\":\"d\",\"imgUrl\":\"i\",\"link\":\"\"}");
        // An empty link in the share info falls back to the page's own url.
        assertEquals(web.url, ((ShareInfoBean) next(ShareActivity.class).getSerializableExtra("bean")).getLink());

        // Style "2" hides the back text, and a back click then finishes the activity.
        js.changeAppBackButtonStyleWithStyle("2", "");
        assertEquals(View.GONE, web.backTv.getVisibility());
        web.backRv.performClick();
        assertTrue(web.isFinishing());
    }

    /** The page asks for native page type with id: answers 1 and opens cls; returns the extra. */
    private String page(int type, String id, Class<?> cls, String extra) {
        // Passing null as extra just checks the screen and returns null.
        assertEquals(1, js.accessAppPage(type, id));
        return next(cls).getStringExtra(extra);
    }

    @Test
    public void accessAppPageOpensScreenByType() {
        assertEquals("e1", page(1, "e1", EventDetailActivity.class, "id"));
        // Opening an event this way also sets the static originType to "101".
        assertEquals("101", StaticBean.originType);
        assertEquals("s1", page(2, "s1", SpaceDetailActivity.class, "id"));
        assertEquals("r1", page(3, "r1", RoomDetailActivity.class, "id"));
        assertEquals("k", page(4, "k", SearchEventActivity.class, "keyword"));
        assertEquals("k", page(5, "k", SearchSpaceActivity.class, "keyword"));
        // Types that need an id answer 0 without one; unknown types too.
        for (int type : new int[]{3, 4, 5, 9, 99}) {
            assertEquals(0, js.accessAppPage(type, ""));
        }
        next(null);
        // Logged out, the order pages ask for a login that returns to the current page.
        shadowOf(web.webview).getWebViewClient().shouldOverrideUrlLoading(web.webview, "http://p.example/book");
        assertEquals("http://p.example/book", page(7, "", LoginPswActivity.class, "originUrl"));
        login("u1", "1");
        page(7, "", MyOrderListActivity.class, null);
        assertEquals(1, js.accessAppPage(8, "o1"));
        // Types 8 and 9 both open OrderDetailActivity, with type extra 0 and 1 respectively.
        assertEquals(0, next(OrderDetailActivity.class).getIntExtra("type", -1));
        assertEquals(1, js.accessAppPage(9, "o2"));
        assertEquals(1, next(OrderDetailActivity.class).getIntExtra("type", -1));
        // Type 10 answers 1 but starts no screen, as the next(null) below shows.
        assertEquals(1, js.accessAppPage(10, "http://p.example/x"));
        next(null);

        // The one-argument overload; type 12 opens the calendar.
        assertEquals(1, js.accessAppPage(12));
        next(CalendarActivity.class);
        // Type 13 starts HomeActivity and then EventFilterActivity with a title, and sets
        // homeIndex to 0.
        page(13, "t1", HomeActivity.class, null);
        assertEquals("文化活动", next(EventFilterActivity.class).getStringExtra("title"));
        assertEquals(0, MyApplication.staticBean.homeIndex);
        // Types 11, 6 and 14 reopen HomeActivity with homeIndex 1, 3 and 0.
        page(11, "", HomeActivity.class, null);
        assertEquals(1, MyApplication.staticBean.homeIndex);
        page(6, "", HomeActivity.class, null);
        assertEquals(3, MyApplication.staticBean.homeIndex);
        page(14, "", HomeActivity.class, null);
        assertEquals(0, MyApplication.staticBean.homeIndex);

        js.accessDetailPageByApp("http://p.example/d");
        assertEquals("http://p.example/d", next(NativeWebViewActivity.class).getStringExtra("url"));
        js.appPageJumpAfterBooking(1);
        assertTrue(web.isFinishing());
    }

    @Test
    public void pageLinksAndSearchResultsOpenTheirScreens() throws Exception {
        // Detail and search replies are written before any link is followed, so each request finds
        // its answer.
        answer("/appActivity/cmsActivityAppDetail.do", "{\"status\":\"1\",\"data\":{\"activityName\":\"音乐会\"}}");
        answer("/appVenue/cmsVenueAppDetail.do", "{\"status\":\"1\",\"data\":{\"venueName\":\"省图书馆\"}}");
        answer("/appActivity/appCmsActivityListByCondition.do", "{\"status\":\"1\",\"data\":[{\"activityName\":\"音乐会\",\"price\":\"\"}]}");
        answer("/appVenue/appCmsVenueList.do", "{\"status\":\"0\",\"data\":[{\"venueName\":\"省图书馆\"}]}");
        WebViewClient client = shadowOf(web.webview).getWebViewClient();

        // An app-scheme link is handled (true): it requests the event detail with the id from its
        // query, and the detail screen opens once the reply arrives.
        assertTrue(client.shouldOverrideUrlLoading(web.webview, "com.qualeria.culturalYunNan://activity/activityDetail?activityId=7"));
        assertEquals("7", request("/appActivity/cmsActivityAppDetail.do").param("activityId"));
        assertEquals("音乐会", ((TextView) opened(EventDetailActivity.class).findViewById(R.id.detail_name_tv)).getText());
        client.shouldOverrideUrlLoading(web.webview, "com.qualeria.culturalYunNan://venue/venueDetail?venueId=9");
        assertEquals("9", request("/appVenue/cmsVenueAppDetail.do").param("venueId"));
        assertEquals("省图书馆", ((TextView) opened(SpaceDetailActivity.class).findViewById(R.id.detail_name_tv)).getText());
        // Snapshot after the two detail loads, used to show that the opened screens made no
        // requests of their own.
        int requests = server.requests().size();

        web.requestNetWorkData(web.searchEventModel.post("音乐", null, null, "0", "20"), web.searchEventModel.TAG);
        // The result list item joins the event name with a line built from its empty price.
        assertEquals("音乐会\n免费  无需预约", ((ListView) opened(SearchEventActivity.class).findViewById(R.id.list_lv)).getAdapter().getItem(0));
        // A result whose status is not "1" opens nothing.
        web.requestNetWorkData(web.searchSpaceModel.post("图书馆", null, null, null, "0", "20"), web.searchSpaceModel.TAG);
        request("/appVenue/appCmsVenueList.do");
        settle();
        next(null);
        // The opened screens showed what they were given, asking nothing more.
        assertEquals(requests + 2, server.requests().size());
    }

    /** Opens the screen the page started (once its reply came), checked to be cls. */
    private Activity opened(Class<? extends Activity> cls) {
        // peekNextStartedActivity does not consume the intent, so next(cls) can still take and
        // check it afterwards.
        idleUntil(() -> shadowOf(web).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(cls, next(cls)).setup().get();
    }

    @Test
    public void orderPayPhotosAndLogout() throws Exception {
        login("u1", "1");
        // Paying opens PayActivity and finishes the web page; building PayActivity then requests
        // the order's detail by id.
        js.appOrderPay("o1");
        Intent pay = next(PayActivity.class);
        assertTrue(web.isFinishing());
        Robolectric.buildActivity(PayActivity.class, pay).setup();
        assertEquals("o1", request("/appUserOrder/userActivityOrderDetail.do").param("activityOrderId"));

        // Image urls point at the local server so the gallery can load them.
        String img = server.url() + "/img/";
        // The current image "b" is at index 1 of the semicolon-separated list, so the gallery
        // opens with "b" selected.
        assertTrue(js.appPhotoBrowser(img + "b", img + "a;" + img + "b;" + img + "c"));
        PictureViewFra viewer = Robolectric.buildActivity(PictureViewFra.class, next(PictureViewFra.class)).setup().get();
        Gallery gallery = viewer.findViewById(R.id.gallery);
        assertEquals(3, gallery.getAdapter().getCount());
        assertEquals(img + "b", gallery.getSelectedItem());
        js.appPhotoBrowser(img + "x", img + "a");
        // A current image missing from the list opens at position 0.
        assertEquals(0, next(PictureViewFra.class).getIntExtra("position", -1));

        js.appUserLogout();
        assertFalse(MyApplication.islogin());
        // Logging out clears the user and sends "hasQuit" as the first broadcast of the test.
        assertEquals("hasQuit", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
