/*
 * Base class for order-list tests. It builds order rows as JSON with single quotes, which reply()
 * turns into double quotes before serving them through answer(). open() serves the rows on the
 * first order path, builds MyOrderListActivity, and waits until the list holds as many rows as
 * were given. The static helpers read text views, inflate rows, and click a view, returning the
 * screen that click started.
 */
package com.qualeria.culturalVariant;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeria.culturalVariant.mvc.view.Me.MyOrderListActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** The order tests' base: order list replies, the list screen, and reading and clicking views. */
public abstract class OrderTestCase extends AppTestCase {
    /**
     * Only PATHS[0] is used in this class, by open().
     */
    public static final String[] PATHS = {"/appUserOrder/appUserCheckOrder.do", "/wechatUser/userPayOrder.do",
            "/appUserOrder/appUserOrder.do", "/appUserOrder/appUserHistoryOrder.do"};

    /** An event order row (activityOrderId "o" + pay + payment). */
    public static String event(String pay, String payment, String price, String seats) {
        // event("1", "0", …) yields activityOrderId "o10", so rows differing in pay or payment
        // status get different ids.
        return "{'activityId':'a1','activityOrderId':'o" + pay + payment + "','orderNumber':'N1','orderTime':'1500000000',"
                + "'orderPrice':'" + price + "','activityName':'展览','activitySeats':'" + seats + "','orderVotes':'2',"
                + "'orderPayStatus':'" + pay + "','orderPaymentStatus':'" + payment + "'}";
    }

    /** A room order row (roomOrderId "r" + status). */
    public static String room(String status, String check, String display) {
        // room("2", …) yields roomOrderId "r2".
        return "{'roomOrderId':'r" + status + "','roomOrderNo':'R1','orderTime':'1500000000','roomName':'排练室',"
                + "'orderStatus':'" + status + "','checkStatus':'" + check + "','tuserIsDisplay':'" + display + "','tuserId':'t1'}";
    }

    public static String list(String... rows) {
        // list("a", "b") gives {'status':'200','data':[a,b]}; with no rows, data is an empty
        // array.
        return "{'status':'200','data':[" + String.join(",", rows) + "]}";
    }

    /** Answers with json written with ' for ". */
    public void reply(String path, String json) throws Exception {
        // Every ' becomes ", so a value cannot itself contain an apostrophe.
        answer(path, json.replace('\'', '"'));
    }

    public ActivityController<MyOrderListActivity> open(String... rows) throws Exception {
        reply(PATHS[0], list(rows));
        ActivityController<MyOrderListActivity> c = Robolectric.buildActivity(MyOrderListActivity.class).setup();
        // Waits at most idleUntil's 10 s. With zero rows the count is 0 from the start, so the
        // condition can hold before the reply is delivered.
        idleUntil(() -> listView(c.get()).getCount() == rows.length);
        return c;
    }

    public static ListView listView(Activity a) {
        return a.findViewById(R.id.listview);
    }

    /** Row i as the list's adapter draws it. */
    public static View row(ListView lv, int i) {
        // A null convertView makes the adapter build a fresh row each call; this is not the row on
        // screen.
        return lv.getAdapter().getView(i, null, lv);
    }

    public static View row(Activity a, int i) {
        return row(listView(a), i);
    }

    public static String text(Object v, int id) {
        // v must be an Activity or a View (anything else throws ClassCastException), and the id
        // must name a TextView.
        return ((TextView) (v instanceof Activity ? ((Activity) v).findViewById(id) : ((View) v).findViewById(id))).getText().toString();
    }

    /** The texts of the views ids, each followed by "|". */
    public static String texts(Object v, int... ids) {
        String s = "";
        for (int id : ids) {
            // texts(v, a, b) returns "x|y|", a trailing "|" included.
            s += text(v, id) + "|";
        }
        return s;
    }

    public static Intent click(Object v, int id) {
        View view = v instanceof Activity ? ((Activity) v).findViewById(id) : ((View) v).findViewById(id);
        view.performClick();
        // Reads and consumes the next intent started from the clicked view's Activity; null if the
        // click started nothing.
        return shadowOf((Activity) view.getContext()).getNextStartedActivity();
    }

    public long count(String path) {
        // Counts every recorded request whose path matches exactly, repeats included.
        return server.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    /** The screen an intent opens, its short class name. */
    public static String name(Intent intent) {
        // The greedy regex drops everything up to the last dot: ".mvc.view.Me.MyOrderListActivity"
        // becomes "MyOrderListActivity".
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }
}
