/*
 * Loads the home tab with answered banner adverts and checks what it builds from them: the list
 * with its scrolling header, the carousel and its dots, the topics pager, the gallery, the module
 * images and the detail screens each opens. It then checks a refresh with fewer adverts, the
 * search screen and the city switch. A second test checks that a failed refresh toasts and keeps
 * the list, and that an empty answer keeps it too.
 */
package com.qualeria.culturalVariant.mvc.view.Main.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.qualeria.culturalVariant.AppTestCase;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.mvc.view.Main.HomeActivity;
import com.qualeria.culturalVariant.mvc.view.Main.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stub.backend.BackendServer;

import static com.qualeria.culturalVariant.mvc.view.Main.FirstPageActivityTest.servePng;
import static com.qualeria.culturalVariant.mvc.view.Main.HomeActivityTest.open;
import static com.qualeria.culturalVariant.mvc.view.Main.HomeActivityTest.opened;
import static com.qualeria.culturalVariant.mvc.view.Main.HomeActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTestCase {
    static final String BANNERS = "/advertRecommend/pageAdvertRecommend";

    /** n adverts, sorts 1..n, advert i opening event detail i; every banner request gets them. */
    private void answerBanners(int n) throws Exception {
        // Builds a JSON answer; with n = 2 the data holds two objects with sorts and ids 1 and 2,
        // joined by one comma.
        StringBuilder json = new StringBuilder("{\"status\":\"1\",\"data\":[");
        for (int i = 1; i <= n; i++) {
            json.append(i > 1 ? "," : "").append(String.format("{\"advertImgUrl\":\"%s/img/a.png\",\"advertSort\":\"%d\",\"advertUrl\":\"%d\","
                    + "\"advertLink\":\"0\",\"advertLinkType\":\"1\",\"advertTitle\":\"专题%d\"}", server.url(), i, i, i));
        }
        // The same answer goes to every banner request, whatever advert type it asks for.
        answer(BANNERS, json.append("]}").toString());
    }

    /** The selected dot of a row, checking that only one is. */
    private static int dot(View row) {
        int sel = -1;
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            if (shadowOf(((ImageView) ((ViewGroup) row).getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.shape_homebanner_dot_sel) {
                // A second selected dot fails here, so at most one may be selected.
                assertEquals(-1, sel);
                sel = i;
            }
        }
        return sel;
    }

    @Test
    public void bannersFillTheHomePage() throws Exception {
        servePng(data);
        answerBanners(9);
        ActivityController<HomeActivity> c = open();
        HomeActivity a = c.get();
        View v = tab(a, HomeFragment.class).getView();
        ListView like = v.findViewById(R.id.swipe_target);
        // The count includes the header: 9 adverts plus 1 header make 10.
        idleUntil(() -> like.getCount() == 10);
        // The carousel, modules and topics are the list's header, which scrolls with it.
        assertNotNull(like.findViewById(R.id.special_ll));
        String bodies = "";
        for (BackendServer.Request r : server.requests()) {
            bodies += r.path.equals(BANNERS) ? r.body : "";
        }
        // The page asks once for each advert type A to E, all at position 2.
        for (char type = 'A'; type <= 'E'; type++) {
            assertTrue(bodies.contains("{\"advertPostion\":\"2\",\"advertType\":\"" + type + "\"}"));
        }
        for (int id : new int[]{R.id.modular_iv1, R.id.modular_iv2, R.id.modular_iv3, R.id.modular_iv4, R.id.modular_iv5, R.id.modular_iv6}) {
            // Each of the six module images gets a drawable once its image has loaded.
            idleUntil(() -> ((ImageView) v.findViewById(id)).getDrawable() != null);
        }
        // The carousel holds sorts 1, 8 and 9 from page 300 on; its timer moves it on, the dots follow.
        ViewPager banner = v.findViewById(R.id.banner_vp);
        idleUntil(() -> banner.getCurrentItem() > 300);
        assertEquals(3, ((ViewGroup) v.findViewById(R.id.dot_ll)).getChildCount());
        // The selected dot is the page index modulo 3, since the carousel holds 3 adverts.
        assertEquals(banner.getCurrentItem() % 3, dot(v.findViewById(R.id.dot_ll)));
        ViewPager special = v.findViewById(R.id.special_vp);
        // Nine adverts make three topic pages here.
        assertEquals(3, special.getAdapter().getCount());
        special.setCurrentItem(2);
        assertEquals(2, dot(v.findViewById(R.id.event_type_ll)));
        RecyclerView gallery = v.findViewById(R.id.home_special_gallery);
        // The gallery holds all nine adverts.
        assertEquals(9, gallery.getAdapter().getItemCount());

        // The sixth module image opens advert 7's event.
        v.findViewById(R.id.modular_iv6).performClick();
        assertEquals("EventDetailActivity 7", opened(a));
        // The RecyclerView creates no child views until it is measured and laid out; child 1 is
        // advert 2.
        gallery.measure(0, 0);
        gallery.layout(0, 0, 480, 200);
        gallery.getChildAt(1).performClick();
        assertEquals("EventDetailActivity 2", opened(a));
        // Position 0 is the header, so position 3 is the third advert, which opens event 3.
        like.performItemClick(null, 3, like.getAdapter().getItemId(3));
        assertEquals("EventDetailActivity 3", opened(a));

        answerBanners(5);
        ((SwipeToLoadLayout) v.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // Five adverts give 5 + 1 list items and two topic pages.
        idleUntil(() -> like.getCount() == 6 && special.getAdapter().getCount() == 2);
        assertEquals(1, ((ViewGroup) v.findViewById(R.id.dot_ll)).getChildCount());

        a.commitRv.performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        // The search screen is told it was opened from home.
        assertEquals("home", search.getStringExtra("from"));
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        s.findViewById(R.id.search_bt).performClick();
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        // An empty keyword toasts and opens nothing.
        assertNull(shadowOf(s).getNextStartedActivity());
        ((EditText) s.findViewById(R.id.search_et)).setText(" 滇剧 ");
        s.findViewById(R.id.search_bt).performClick();
        Intent list = shadowOf(s).getNextStartedActivity();
        // The keyword is passed on trimmed of its spaces.
        assertEquals("SearchEventActivity 滇剧", list.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + list.getStringExtra("keyword"));

        a.backRv.performClick();
        // On the home tab the left button opens the city switch page, with its address in the url
        // extra.
        assertEquals("http://city.example/citySwitch/citySwitchPage.do", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        c.pause().stop().destroy();
    }

    @Test
    public void failedBannersKeepThePageAndSaySo() throws Exception {
        answerBanners(9);
        ActivityController<HomeActivity> c = open();
        View v = tab(c.get(), HomeFragment.class).getView();
        ListView like = v.findViewById(R.id.swipe_target);
        idleUntil(() -> like.getCount() == 10);
        assertNull(ShadowToast.getTextOfLatestToast());
        // answer stores replies under data as the path plus .json; deleting the file makes the
        // next banner requests fail.
        new File(data, BANNERS.substring(1) + ".json").delete();
        ((SwipeToLoadLayout) v.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        idleUntil(() -> "网络超时，请刷新重试".equals(ShadowToast.getTextOfLatestToast()));
        // The failed refresh keeps the ten items.
        assertEquals(10, like.getCount());
        // An empty reply keeps the items shown, and they still open.
        answer(BANNERS, "{\"status\":\"1\",\"data\":[]}");
        ((SwipeToLoadLayout) v.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        settle();
        // Item 3 still opens event 3 after the empty answer.
        like.performItemClick(null, 3, like.getAdapter().getItemId(3));
        assertEquals("EventDetailActivity 3", opened(c.get()));
        c.pause().stop().destroy();
    }
}
