/*
 * Checks where JumpMethod sends the user from a web page screen: app-scheme links, home banners,
 * home content and square items, home tab jumps, and the data each target screen shows once its
 * model answers. Every jump is made from the same NativeWebViewActivity host. The started intent
 * is read back through the Robolectric shadow, which checks the target class and one string extra.
 * A null expected class means the jump must start nothing.
 */
package com.qualeria.culturalVariant.API;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qualeria.culturalVariant.AppTestCase;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalVariant.entity.HomeBannerBean;
import com.qualeria.culturalVariant.mvc.view.Calendar.CalendarActivity;
import com.qualeria.culturalVariant.mvc.view.Event.EventDetailActivity;
import com.qualeria.culturalVariant.mvc.view.Event.EventFilterActivity;
import com.qualeria.culturalVariant.mvc.view.Main.HomeActivity;
import com.qualeria.culturalVariant.mvc.view.Main.SearchEventActivity;
import com.qualeria.culturalVariant.mvc.view.Main.SearchSpaceActivity;
import com.qualeria.culturalVariant.mvc.view.Space.RoomDetailActivity;
import com.qualeria.culturalVariant.mvc.view.Space.SpaceDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class JumpMethodTest extends AppTestCase {

    /**
     * Links must start with this scheme prefix; any other scheme is ignored.
     */
    private static final String APP = "com.qualeria.culturalYunNan://";
    /**
     * Expected prefix of every portal web page address that the home jumps build.
     */
    private static final String PORTAL = "http://www.portal.example/";
    private BaseMvcActivity host;

    @Before
    public void openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeWebViewActivity.class);
        // A fresh host page for each test, so no started intent is left over from an earlier test.
        host = Robolectric.buildActivity(NativeWebViewActivity.class, intent.putExtra("url", "http://culture-portal.example/")).setup().get();
    }

    /** The extra (id, keyword, title or url) of the screen opened next, checked to be cls; cls null: nothing opened. */
    private String next(Class<?> cls, String extra) {
        // getNextStartedActivity consumes the intent, so each call checks exactly one jump.
        Intent intent = shadowOf(host).getNextStartedActivity();
        if (cls == null) {
            assertNull(intent);
            return null;
        }
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(extra);
    }

    private String link(String url, Class<?> cls, String extra) {
        JumpMethod.AppUrlJumping(url, host);
        return next(cls, extra);
    }

    @Test
    public void appLinksAreMatchedInOrder() {
        // Only the app scheme is handled, and an event detail link needs activityId rather than
        // id.
        assertNull(link("other.app://activity/activityDetail?activityId=7", null, null));
        assertEquals("7", link(APP + "activity/activityDetail?activityId=7", EventDetailActivity.class, "id"));
        assertNull(link(APP + "activity/activityDetail?id=7", null, null));
        // The percent-encoded keyword arrives decoded in the search screen.
        assertEquals("音乐", link(APP + "activity/activityList?keyword=%E9%9F%B3%E4%B9%90", SearchEventActivity.class, "keyword"));
        // When a tagId is present, the list link opens the filter screen by tag instead of the
        // keyword search.
        assertEquals("t1", link(APP + "activity/activityList?keyword=k&tagId=t1", EventFilterActivity.class, "id"));
        assertEquals("x", link(APP + "activity/activityFilterList?tagId=t2&title=x", EventFilterActivity.class, "title"));
        // A filter list link without a title opens nothing.
        assertNull(link(APP + "activity/activityFilterList?tagId=t2", null, null));
        // Only the target class is checked for the calendar.
        link(APP + "calendar", CalendarActivity.class, "id");
        assertEquals("9", link(APP + "venue/venueDetail?venueId=9", SpaceDetailActivity.class, "id"));
        // A venue detail link that carries a keyword instead of venueId opens the venue search.
        assertEquals("lib", link(APP + "venue/venueDetail?keyword=lib", SearchSpaceActivity.class, "keyword"));
        assertEquals("m", link(APP + "venue?keyword=m", SearchSpaceActivity.class, "keyword"));
    }

    private String banner(String link, String type, String url, Class<?> cls, String extra) {
        // Builds a HomeBannerBean.DataInfo from JSON with a fixed title, so only the link flag,
        // link type and url vary between calls.
        String json = "{\"advertLink\":\"" + link + "\",\"advertLinkType\":\"" + type + "\",\"advertUrl\":\"" + url
                + "\",\"advertTitle\":\"非遗\"}";
        JumpMethod.homeSpaceBannerJumping(new Gson().fromJson(json, HomeBannerBean.DataInfo.class), host);
        return next(cls, extra);
    }

    @Test
    public void bannersAndHomeListsOpenByType() {
        // Link flag "1" opens the url in the web screen, except for a url of "#", which opens
        // nothing.
        assertEquals("http://p.example/ad", banner("1", "1", "http://p.example/ad", NativeWebViewActivity.class, "url"));
        banner("1", "1", "#", null, null);
        // With link flag "0" the type decides the target: 0 event search, 1 event detail, 2 venue
        // search, 3 venue detail, 4 calendar, 5 a filter list titled with the banner title, and 6
        // nothing.
        assertEquals("k", banner("0", "0", "k", SearchEventActivity.class, "keyword"));
        assertEquals("7", banner("0", "1", "7", EventDetailActivity.class, "id"));
        assertEquals("k", banner("0", "2", "k", SearchSpaceActivity.class, "keyword"));
        assertEquals("9", banner("0", "3", "9", SpaceDetailActivity.class, "id"));
        banner("0", "4", "", CalendarActivity.class, "id");
        assertEquals("非遗", banner("0", "5", "t1", EventFilterActivity.class, "title"));
        banner("0", "6", "x", null, null);

        // Content type 1 opens the event detail, types 2 to 4 open portal pages built from the id,
        // and type 5 opens nothing.
        JumpMethod.homeContentJump("1", "7", host);
        assertEquals("7", next(EventDetailActivity.class, "id"));
        String[] content = {"wechatInformation/informationDetail.do?informationId=5",
                "wechatLive/liveActivity.do?liveActivityId=5", "wechatAntique/preAntiqueDetail.do?antiqueId=5"};
        for (int type = 2; type <= 4; type++) {
            JumpMethod.homeContentJump("" + type, "5", host);
            assertEquals(PORTAL + content[type - 2], next(NativeWebViewActivity.class, "url"));
        }
        JumpMethod.homeContentJump("5", "5", host);
        next(null, null);

        // Square type 1 opens the event detail, type 2 opens a picture page chosen by subtypes 1
        // to 4, type 3 opens its own url and type 6 opens the live page. Subtype 5 and type 4 open
        // nothing.
        JumpMethod.homeSquareListJump("1", null, null, "7", host);
        assertEquals("7", next(EventDetailActivity.class, "id"));
        String[] pictures = {"wechatFunction/cityDetail.do?cityImgId=5", "wechatStatic/sceneDetail.do?sceneImgId=5",
                "wechatStatic/nyDetail.do?nyImgId=5", "wechatStatic/walkDetail.do?walkImgId=5"};
        for (int sub = 1; sub <= 4; sub++) {
            JumpMethod.homeSquareListJump("2", "" + sub, null, "5", host);
            assertEquals(PORTAL + pictures[sub - 1], next(NativeWebViewActivity.class, "url"));
        }
        JumpMethod.homeSquareListJump("2", "5", null, "5", host);
        next(null, null);
        JumpMethod.homeSquareListJump("3", null, "http://p.example/v", "5", host);
        assertEquals("http://p.example/v", next(NativeWebViewActivity.class, "url"));
        JumpMethod.homeSquareListJump("6", null, null, "5", host);
        assertEquals(PORTAL + "wechatLive/liveActivity.do?liveActivityId=5", next(NativeWebViewActivity.class, "url"));
        JumpMethod.homeSquareListJump("4", null, null, "5", host);
        next(null, null);
    }

    @Test
    public void tabJumpsOpenHomeOnTheirTab() {
        // Each tab jump is read back by starting HomeActivity from its intent: the home page shows
        // tab 0, the square tab 1 and the user page tab 3.
        JumpMethod.jumpHomePage(host);
        assertEquals(0, tabShown());
        JumpMethod.jumpSquare(host);
        assertEquals(1, tabShown());
        JumpMethod.jumpUserPage(host);
        assertEquals(3, tabShown());
        // By the end of the jumps the host page is finishing.
        assertTrue(host.isFinishing());
    }

    /** The tab HomeActivity shows once opened by the jump just made. */
    private int tabShown() {
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Starts the home screen from the jump's intent so that the selected tab can be read from
        // its pager.
        Activity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // The shared homeIndex must be -1 once HomeActivity has started.
        assertEquals(-1, MyApplication.staticBean.homeIndex);
        return ((ViewPager) home.findViewById(R.id.home_main_vp)).getCurrentItem();
    }

    @Test
    public void targetScreensShowWhatTheirModelsReturn() throws Exception {
        // A sparse event item with an empty price, reused for the search, filter and calendar
        // lists.
        String events = "{\"status\":\"1\",\"data\":[{\"activityId\":\"7\",\"activityName\":\"春节音乐会\",\"price\":\"\"}]}";
        // Each answer pairs a request path with the JSON the target screen should receive; status
        // "1" is used throughout.
        answer("/appActivity/cmsActivityAppDetail.do", "{\"status\":\"1\",\"data\":{\"activityName\":\"春节音乐会\"}}");
        answer("/appVenue/cmsVenueAppDetail.do", "{\"status\":\"1\",\"data\":{\"venueName\":\"省图书馆\"}}");
        answer("/appRoom/roomAppDetail.do", "{\"status\":\"1\",\"data\":{\"roomName\":\"排练厅\"}}");
        answer("/appActivity/appCmsActivityListByCondition.do", events);
        answer("/appVenue/appCmsVenueList.do", "{\"status\":\"1\",\"data\":[{\"venueId\":\"9\",\"venueName\":\"省图书馆\"}]}");
        answer("/appActivity/appTopActivityList.do", events);
        answer("/wechatActivity/wcCultureCalendarList.do", events);

        JumpMethod.jumpEventDetail(host, "7");
        assertEquals("春节音乐会", shown(EventDetailActivity.class));
        // The recorded request shows that the id given to the jump reaches the detail request as
        // activityId.
        assertEquals("7", request("/appActivity/cmsActivityAppDetail.do").param("activityId"));
        JumpMethod.jumpSpaceDetail(host, "9");
        assertEquals("省图书馆", shown(SpaceDetailActivity.class));
        JumpMethod.jumpRoomDetail(host, "r1");
        assertEquals("排练厅", shown(RoomDetailActivity.class));
        JumpMethod.jumpEventList(host, "音乐");
        // A list row shows the name, then the price and booking labels derived from the sparse
        // item.
        assertEquals("春节音乐会\n免费  无需预约", shown(SearchEventActivity.class));
        // The search word is sent as activityName.
        assertEquals("音乐", request("/appActivity/appCmsActivityListByCondition.do").param("activityName"));
        JumpMethod.jumpSpaceList(host, "图书馆");
        assertEquals("省图书馆", shown(SearchSpaceActivity.class));
        JumpMethod.jumpFilterEventList(host, "t1", "非遗");
        assertEquals("春节音乐会\n免费  无需预约", shown(EventFilterActivity.class));
        JumpMethod.jumpCalendar(host);
        assertEquals("春节音乐会\n免费  无需预约", shown(CalendarActivity.class));
        // The calendar requests today's date in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                request("/wechatActivity/wcCultureCalendarList.do").param("selectDate"));
    }

    /** Opens the screen the jump started and returns its name text or first row, once loaded. */
    private String shown(Class<? extends Activity> cls) {
        // Checks the class first, then builds the target screen from the intent that was actually
        // started.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        final Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
        final TextView name = screen.findViewById(R.id.detail_name_tv);
        final ListView list = screen.findViewById(R.id.list_lv);
        // Waits until the detail name is filled or, on list screens without that view, until the
        // list has an adapter, since the model's reply arrives after setup.
        idleUntil(() -> name != null ? name.length() > 0 : list.getAdapter() != null);
        // List screens must expose their first row as a String.
        return name != null ? name.getText().toString() : (String) list.getAdapter().getItem(0);
    }
}
