/*
 * Robolectric tests of the collection screen opened from the user centre. The screen should
 * request the logged-in user's events and spaces from two stubbed paths, list their names, and
 * open the detail screen of a tapped row. openFromMe builds the screen from the intent that a
 * user-centre tap starts. list waits for a list to fill, reads its items and taps the last one.
 * checkLists combines these steps, and subclasses and other tests in the package reuse it.
 */
package com.qualeria.culturalVariant.mvc.view.Me;

import android.app.Activity;
import android.widget.ListView;

import com.qualeria.culturalVariant.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.qualeria.culturalVariant.R.id.*;
import static com.qualeria.culturalVariant.mvc.view.Me.fragment.MeFragmentTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyCollectListActivityTest extends AppTestCase {

    static Activity openFromMe(int row, Class<? extends Activity> screen) {
        // The screen is built from the intent the tap started, so any extras the tap set reach it;
        // setup() takes it through create, start and resume.
        return Robolectric.buildActivity(screen, tap(openMe(), row)).setup().get();
    }

    /** The texts of the list once it shows rows rows; then taps the last and returns the screen and id opened. */
    static String list(Activity a, int id, int rows) {
        ListView lv = a.findViewById(id);
        // Waits for the exact row count because the adapter is set only after the stubbed reply is
        // handled, so an earlier read could see no adapter or a partial list.
        idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows);
        String s = "";
        for (int i = 0; i < rows; i++) {
            s += lv.getAdapter().getItem(i) + " ";
        }
        // Taps position rows - 1, the last row: with rows 2 it opens the second space, v2. If
        // nothing starts, only the texts and their trailing space are returned.
        lv.performItemClick(null, rows - 1, 0);
        android.content.Intent next = shadowOf(a).getNextStartedActivity();
        // The regex drops everything up to the last dot, so a full class name becomes a simple
        // name such as EventDetailActivity.
        return next == null ? s : s + next.getComponent().getClassName().replaceAll(".*\\.", "") + " " + next.getStringExtra("id");
    }

    /** 我的收藏 or 我的评论: the user's events and spaces. */
    void checkLists(int row, Class<? extends Activity> screen, String eventPath, String spacePath) throws Exception {
        login("7", "2");
        answer(eventPath, "{\"status\":\"0\",\"data\":[{\"activityId\":\"e1\",\"activityName\":\"非遗展\"}]}");
        answer(spacePath, "{\"status\":\"0\",\"data\":[{\"venueId\":\"v1\",\"venueName\":\"省博物馆\"},"
                + "{\"venueId\":\"v2\",\"venueName\":\"省图书馆\"}]}");
        Activity a = openFromMe(row, screen);
        // Both requests must carry the user id given to login, so the expected text is "7 7".
        assertEquals("7 7", request(eventPath).param("userId") + " " + request(spacePath).param("userId"));
        assertEquals("非遗展 EventDetailActivity e1", list(a, event_lv, 1));
        assertEquals("省博物馆 省图书馆 SpaceDetailActivity v2", list(a, space_lv, 2));
    }

    @Test
    public void showsAndOpensTheUsersEventsAndSpaces() throws Exception {
        checkLists(me_myfav_rl, MyCollectListActivity.class,
                "/appUserCollect/userAppCollectAct.do", "/appUserCollect/userAppCollectVen.do");
    }
}
