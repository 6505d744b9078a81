/*
 * Tests HomeActivity and shares its helpers with the tab tests. open reaches the screen as the
 * guide starts it. selected reads the chosen tab from icons and colours and checks it against the
 * pager. toolbar renders the toolbar state as one string once animations end. checkListTab drives
 * a list tab through its list, the switch to nearby and back, and the detail screens. Other tests
 * cover tab switching, the score check sent when logged in, and the reload of all tabs on login
 * and logout broadcasts.
 */
package com.qualeria.culturalVariant.mvc.view.Main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeria.culturalVariant.API.JumpMethod;
import com.qualeria.culturalVariant.AppTestCase;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.mvc.view.Event.fragment.EventFragment;
import com.qualeria.culturalVariant.util.BitmapUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTestCase {
    /**
     * Index i of this array is pager page i; home_bottom_rv4 is not among the four tab buttons.
     */
    static final int[] TABS = {R.id.home_bottom_rv1, R.id.home_bottom_rv2, R.id.home_bottom_rv3, R.id.home_bottom_rv5};

    /** HomeActivity as the guide's last page opens it. */
    public static ActivityController<HomeActivity> open() {
        NovicePageActivity guide = Robolectric.buildActivity(NovicePageActivity.class).setup().get();
        // The guide's start action launches HomeActivity; the screen is built from that intent.
        guide.start();
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(guide).getNextStartedActivity()).setup();
    }

    /** Lets time pass on the main thread (delayed posts, animations). */
    public static void pass(long ms) {
        // Advances the main looper's clock so posted delays and animations run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static int count(BackendServer server, String path) {
        int n = 0;
        for (BackendServer.Request r : server.requests()) {
            // Counts requests by exact path; query or body differences are ignored.
            n += r.path.equals(path) ? 1 : 0;
        }
        return n;
    }

    /** The selected tab, as its colours and icons show it. */
    private static int selected(HomeActivity a) {
        int tab = -1;
        for (int i = 0; i < 4; i++) {
            ViewGroup button = a.findViewById(TABS[i]);
            ImageView icon = (ImageView) button.getChildAt(0);
            // A tab counts as on when its icon's resource name ends in _on, and its label colour
            // must then be text_dark, otherwise text_light.
            boolean on = a.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId()).endsWith("_on");
            assertEquals(a.getResources().getColor(on ? R.color.text_dark : R.color.text_light), ((TextView) button.getChildAt(1)).getCurrentTextColor());
            // The last tab found on wins; -1 is returned if none is on.
            tab = on ? i : tab;
        }
        // Also checks that the highlighted tab matches the pager's page.
        assertEquals(tab, ((ViewPager) a.findViewById(R.id.home_main_vp)).getCurrentItem());
        return tab;
    }

    /** The home tab of class type. */
    public static <T extends Fragment> T tab(HomeActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // Only the first fragment of the type is returned; null means the manager holds
                // none.
                return type.cast(f);
            }
        }
        return null;
    }

    /** The texts a list shows. */
    private static String names(ListView list) {
        List<Object> names = new ArrayList<Object>();
        // A list with no adapter yet gives "[]", so waits on names simply keep polling.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(list.getAdapter().getItem(i));
        }
        return names.toString();
    }

    /** The screen a started last, with its extra id. */
    public static String opened(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Strips the package, keeping the simple class name; the intent is taken off the queue, so
        // each call reads the next started screen.
        return next.getComponent().getClassName().replaceAll(".*\\.", "") + " " + next.getStringExtra("id");
    }

    /** The toolbar's title, city text (- when hidden), left icon and offset, once animations end. */
    public static String toolbar(HomeActivity a) {
        // Waits 300 ms first so the toolbar's animations have ended.
        pass(300);
        // For example "附近 - icon_list 0": the city text is hidden, the icon is icon_list and the
        // offset is 0.
        return a.titleTv.getText() + " " + (a.backTv.getVisibility() == View.VISIBLE ? a.backTv.getText() : "-") + " "
                + a.getResources().getResourceEntryName(shadowOf(a.backIv.getDrawable()).getCreatedFromResId()) + " "
                + Math.round(a.toolbar.getTranslationY());
    }

    /**
     * A list tab: its list (items 8, 9 in the answers), the left button switching to nearby (item 9)
     * and back, with the toolbar to match, and items opening their detail screen.
     */
    public static void checkListTab(int index, Class<? extends Fragment> type, String title, String list, String near, String detail) {
        HomeActivity a = open().get();
        a.findViewById(TABS[index]).performClick();
        ListView view = (ListView) tab(a, type).getView();
        idleUntil(() -> names(view).equals(list));
        // Position 1 holds the top list's item 8, the second answer row.
        view.performItemClick(null, 1, 1);
        assertEquals(detail + " 8", opened(a));
        // The left button switches the tab to nearby; pressed again, it switches back.
        a.backRv.performClick();
        assertEquals("附近 - icon_list 0", toolbar(a));
        idleUntil(() -> names(view).equals(near));
        // The nearby list holds only item 9, at position 0.
        view.performItemClick(null, 0, 0);
        assertEquals(detail + " 9", opened(a));
        a.backRv.performClick();
        assertEquals(title + " - icon_maptop 0", toolbar(a));
        idleUntil(() -> names(view).equals(list));
    }

    @Test
    public void tabsSelectTheirPageAndToolbar() {
        NovicePageActivity from = Robolectric.buildActivity(NovicePageActivity.class).setup().get();
        JumpMethod.jumpSquare(from);
        // jumpSquare starts HomeActivity on tab 1, the events tab.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        HomeActivity a = c.get();
        assertEquals(4, ((ViewPager) a.findViewById(R.id.home_main_vp)).getAdapter().getCount());
        assertEquals(1, selected(a));
        // homeIndex is -1 once the requested tab has been applied.
        assertEquals(-1, MyApplication.staticBean.homeIndex);
        assertEquals("文化活动 - icon_maptop 0", toolbar(a));
        a.findViewById(TABS[3]).performClick();
        assertEquals(3, selected(a));
        pass(300);
        // Tab 3 slides the toolbar up by 70 dp.
        assertEquals(-BitmapUtils.dip2px(a, 70), Math.round(a.toolbar.getTranslationY()));
        a.findViewById(TABS[2]).performClick();
        assertEquals(2, selected(a));
        assertEquals("文化空间 - icon_maptop 0", toolbar(a));
        a.findViewById(TABS[0]).performClick();
        // The chosen tab survives a pause and resume.
        c.pause().resume();
        assertEquals(0, selected(a));
        // The home tab shows the city text with a down arrow.
        assertEquals("文化云南 云南省 arrow_new_down 0", toolbar(a));
        // Logged out, no daily score check is sent.
        assertEquals(0, count(server, "/integral/checkDayIntegral"));
        // Folded away by the events tab's scroll, the toolbar grows back on a tab tap.
        EventFragment events = tab(a, EventFragment.class);
        // With isUp false, startToolbarAnim folds the toolbar to height 0.
        events.isUp = false;
        events.startToolbarAnim();
        pass(300);
        assertEquals(0, a.toolbar.getHeight());
        a.findViewById(TABS[0]).performClick();
        pass(300);
        // A tab tap restores the full 60 dp height.
        assertEquals(BitmapUtils.dip2px(a, 60), a.toolbar.getHeight());
    }

    @Test
    public void loggedInScoreCheckIsSentSilently() throws Exception {
        login("u7", "1");
        ActivityController<HomeActivity> c = open();
        // The score check carries the user id as a JSON body.
        assertEquals("{\"userId\":\"u7\"}", request("/integral/checkDayIntegral").body);
        c.pause().resume();
        settle();
        // Each resume while logged in sends the check again.
        assertEquals(2, count(server, "/integral/checkDayIntegral"));
        // The screen's own loading dialog (the tabs have theirs) was never made.
        Field dialog = BaseMvcActivity.class.getDeclaredField("dialog");
        // The field is private to BaseMvcActivity, so it is read by reflection.
        dialog.setAccessible(true);
        assertNull(dialog.get(c.get()));
    }

    @Test
    public void loginAndLogoutReloadTheTabs() {
        HomeActivity a = open().get();
        pass(300);
        settle();
        String[] paths = {"/advertRecommend/pageAdvertRecommend", "/appActivity/appTopActivityList.do", "/appVenue/appVenueList.do"};
        int banners = count(server, paths[0]);
        TextView name = a.findViewById(R.id.name_tv);
        View unlogged = a.findViewById(R.id.unlogin_rl);
        login("u7", "1");
        // The screen reacts to the hasLogin and hasQuit broadcasts, which the test sends itself
        // after changing the stored login.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("hasLogin"));
        settle();
        // The logged-in name shows, and 8 is View.GONE for the logged-out panel.
        assertEquals("张三 8", name.getText() + " " + unlogged.getVisibility());
        MyApplication.clearPref();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("hasQuit"));
        settle();
        assertEquals(View.VISIBLE, unlogged.getVisibility());
        // Ten more banner requests follow across the login and logout reloads, while each list tab
        // has requested its list twice in all.
        assertEquals(banners + 10, count(server, paths[0]));
        assertEquals(2, count(server, paths[1]));
        assertEquals(2, count(server, paths[2]));
    }
}
