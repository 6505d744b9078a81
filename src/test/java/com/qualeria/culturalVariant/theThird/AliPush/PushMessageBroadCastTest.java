/*
 * Sends push broadcasts to the app under Robolectric and checks which screens are started in
 * response. open() wraps msgType, msgLinkType and msgLink as a JSON string inside the extParams
 * field of extraMap. It sends the opened-notification action and returns the started activities.
 * running() sets whether the app's process is listed by the activity manager. The tests show this
 * picks between the target starting above HomeActivity and starting after FirstPageActivity. The
 * last test checks that received notifications and messages are only logged.
 */
package com.qualeria.culturalVariant.theThird.AliPush;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.qualeria.culturalVariant.AppTestCase;
import com.qualeria.culturalVariant.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalVariant.mvc.view.Event.EventDetailActivity;
import com.qualeria.culturalVariant.mvc.view.Main.FirstPageActivity;
import com.qualeria.culturalVariant.mvc.view.Main.HomeActivity;
import com.qualeria.culturalVariant.mvc.view.Me.MyOrderListActivity;
import com.qualeria.culturalVariant.mvc.view.Me.MyScoreActivity;
import com.qualeria.culturalVariant.mvc.view.Space.SpaceDetailActivity;
import com.qualeria.culturalVariant.mvc.view.User.OrderDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PushMessageBroadCastTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The user opens a notification whose extParams hold these values (null values left out). */
    private List<Intent> open(String msgType, String msgLinkType, String msgLink) throws Exception {
        // putOpt skips null values, so a missing link type or link is absent from the JSON rather
        // than stored as null.
        JSONObject ext = new JSONObject().put("msgType", msgType).putOpt("msgLinkType", msgLinkType).putOpt("msgLink", msgLink);
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).putExtra("title", "通知")
                .putExtra("summary", "s").putExtra("extraMap", new JSONObject().put("extParams", ext.toString()).toString()));
        // settle() lets the broadcast be delivered before the started activities are read.
        settle();
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity hands back the most recent start first, so inserting at index 0
        // restores start order, for example HomeActivity then the target. Draining the list also
        // keeps starts from leaking into the next open() call.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, i);
        }
        return started;
    }

    /** Opened with home beneath the target (the app is running). */
    private Intent aboveHome(List<Intent> started, Class<?> target) {
        // Exactly two starts are expected: HomeActivity first, then the target, whose intent is
        // returned for checks on its extras.
        assertEquals(2, started.size());
        assertEquals(HomeActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(target.getName(), started.get(1).getComponent().getClassName());
        return started.get(1);
    }

    /** The app's process is running, or not (the process list is kept between tests). */
    private void running(boolean alive) {
        // A process named after the package counts as the app running; an empty list counts as not
        // running.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(alive ? Collections.singletonList(process) : Collections.emptyList());
    }

    @Test
    public void openedNotificationOpensItsScreenAboveHome() throws Exception {
        running(true);
        // Under msgType 2 the link type picks the screen: 20 is the order list, 21 and 22 are
        // order detail with type 0 and 1, 50 is an event, 51 is a space and 2 is the score.
        aboveHome(open("2", "20", null), MyOrderListActivity.class);
        Intent order = aboveHome(open("2", "21", "123"), OrderDetailActivity.class);
        assertEquals("123", order.getStringExtra("id"));
        assertEquals(0, order.getIntExtra("type", -1));
        assertEquals(1, aboveHome(open("2", "22", "124"), OrderDetailActivity.class).getIntExtra("type", -1));
        assertEquals("7", aboveHome(open("2", "50", "7"), EventDetailActivity.class).getStringExtra("id"));
        assertEquals("9", aboveHome(open("2", "51", "9"), SpaceDetailActivity.class).getStringExtra("id"));
        // The score extra follows the login: "0" before it and "12" after logging in as u1.
        assertEquals("0", aboveHome(open("2", "2", null), MyScoreActivity.class).getStringExtra("score"));
        login("u1", "1");
        assertEquals("12", aboveHome(open("2", "2", null), MyScoreActivity.class).getStringExtra("score"));
        String page = "http://culture-portal.example/message.do";
        assertEquals(page, aboveHome(open("3", null, page), NativeWebViewActivity.class).getStringExtra("url"));
        // msgType 1 starts only HomeActivity, while link type 99 or msgType 4 starts nothing.
        List<Intent> home = open("1", null, null);
        assertEquals(1, home.size());
        assertEquals(HomeActivity.class.getName(), home.get(0).getComponent().getClassName());
        assertTrue(open("2", "99", "1").isEmpty());
        assertTrue(open("4", null, null).isEmpty());
        // An extraMap without extParams must also start nothing.
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).putExtra("extraMap", "{}"));
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void appNotRunningStartsItFromTheLauncherFirst() throws Exception {
        // With no process listed, FirstPageActivity starts first with a notification bundle, and
        // the order detail intent carries type 0x1006 instead of 0.
        running(false);
        List<Intent> started = open("2", "21", "123");
        assertEquals(FirstPageActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals("notifiyMessageList", started.get(0).getBundleExtra("notification").getString("name"));
        assertEquals(OrderDetailActivity.class.getName(), started.get(1).getComponent().getClassName());
        assertEquals(0x1006, started.get(1).getIntExtra("type", -1));
        // For msgType 1 the launcher screen still comes first, with HomeActivity second.
        assertEquals(HomeActivity.class.getName(), open("1", null, null).get(1).getComponent().getClassName());
    }

    @Test
    public void notificationsAndMessagesAreReceived() throws Exception {
        // The stub receiver parses extraMap into a HashMap before the callback, which is why the
        // log shows {id=5}.
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION_RECEIVED).putExtra("title", "新活动")
                .putExtra("summary", "s").putExtra("extraMap", "{\"id\":\"5\"}"));
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_MESSAGE_RECEIVED).putExtra("messageId", "m1")
                .putExtra("title", "t").putExtra("content", "c"));
        settle();
        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(PushMessageBroadCast.TAG)) {
            logged.append(item.msg).append('\n');
        }
        assertTrue(logged.toString(), logged.toString().contains("onNotification, title: 新活动, summary: s, extraMap:{id=5}"));
        assertTrue(logged.toString(), logged.toString().contains("onMessage, messageId: m1, title: t, content:c"));
        // Neither received broadcast may start an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
