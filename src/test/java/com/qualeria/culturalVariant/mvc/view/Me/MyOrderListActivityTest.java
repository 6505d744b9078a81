/*
 * Robolectric tests of the order list. The screen is opened from the user centre, each of its four
 * tabs loads its own path and highlights only itself, and tapped rows open order details. Event
 * and room rows show a status label or an action button, and the list reloads on resume only after
 * a shared flag marks a change. Stubs built with the OrderTestCase helpers supply the orders.
 * label reduces a row to what the user sees in its status area.
 */
package com.qualeria.culturalVariant.mvc.view.Me;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeria.culturalVariant.OrderTestCase;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.mvc.view.Main.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyOrderListActivityTest extends OrderTestCase {
    /** The status label, or [button text] when the button shows instead. */
    static String label(View row) {
        // The button takes precedence over the status text: a visible commit_rv gives its text in
        // brackets, such as "[去付款]"; otherwise a visible type_tv gives its text; if neither is
        // visible the result is "", as for room rows 1 and 10.
        return row.findViewById(R.id.commit_rv).getVisibility() == View.VISIBLE ? "[" + text(row, R.id.commit_tv) + "]"
                : row.findViewById(R.id.type_tv).getVisibility() == View.VISIBLE ? text(row, R.id.type_tv) : "";
    }

    @Test
    public void meOpensOrderListWhoseTabsLoadTheirListsAndRowsOpenDetails() throws Exception {
        login("u1", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Switches the home screen to the user centre, and settle lets the switch finish before
        // the order row is tapped.
        home.findViewById(R.id.home_bottom_rv5).performClick();
        settle();
        Intent next = click(home, R.id.me_myorder_rl);
        for (int i = 0; i < 4; i++) {
            // Each of the four tab paths is stubbed with one event and one room. Appending the tab
            // index to the event title ("展览0" to "展览3") shows which tab's reply is on screen.
            reply(PATHS[i], list(event("3", "0", "12", "").replace("展览", "展览" + i), room("1", "", "1")));
        }
        MyOrderListActivity a = Robolectric.buildActivity(MyOrderListActivity.class, next).setup().get();
        LinearLayout tabs = a.findViewById(R.id.tab_ll);
        // Pressed and plain icons, in the same order as the tabs.
        int[] on = {R.mipmap.examine_press, R.mipmap.pay_on, R.mipmap.join_press, R.mipmap.history_press};
        int[] off = {R.mipmap.examine, R.mipmap.pay_off, R.mipmap.join, R.mipmap.history};
        for (int t = 0; t < 4; t++) {
            tabs.getChildAt(t).performClick();
            assertEquals("u1", request(PATHS[t]).param("userId"));
            String title = "展览" + t;
            // The row count alone cannot tell tabs apart, since every stub has two rows; matching
            // the first title waits for this tab's own reply.
            idleUntil(() -> listView(a).getCount() == 2 && text(row(a, 0), R.id.title_tv).equals(title));
            for (int i = 0; i < 4; i++) {
                TextView tv = tabs.getChildAt(i).findViewById(R.id.tv);
                ImageView iv = tabs.getChildAt(i).findViewById(R.id.iv);
                assertEquals("待审核,待付款,待使用,历史".split(",")[i], tv.getText().toString());
                // Only the tab just clicked, t, may use its pressed icon and the primary colour;
                // every other tab must show its plain icon and the normal text colour.
                assertEquals(i == t ? on[i] : off[i], shadowOf(iv.getDrawable()).getCreatedFromResId());
                assertEquals(ContextCompat.getColor(a, i == t ? R.color.colorPrimary : R.color.text_normal), tv.getCurrentTextColor());
            }
        }
        // After the loop the history tab is shown. Its first row is the event with id o30, and an
        // event opens with type 0.
        listView(a).performItemClick(row(a, 0), 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("OrderDetailActivity o30 0", name(detail) + " "
                + detail.getStringExtra("id") + " " + detail.getIntExtra("type", -1));
        // The second row is the room, so its detail opens with id r1 and type 1.
        listView(a).performItemClick(row(a, 1), 1, 1);
        detail = shadowOf(a).getNextStartedActivity();
        assertEquals("r1 1", detail.getStringExtra("id") + " " + detail.getIntExtra("type", -1));
    }

    @Test
    public void eventRowsShowPriceSeatsAndALabelOrPayButtonByStatus() throws Exception {
        login("u1", "1");
        // Each case is two status digits followed by the expected label. For example, "11[去付款]"
        // passes "1" and "1" to event and expects the pay button; "19" and "70" expect 未知状态.
        String[] cases = {"10待使用", "11[去付款]", "12待使用", "13正在退款", "14退款成功", "19未知状态", "23正在退款", "24已退款",
                "20已取消", "30待使用", "40已使用", "50已过期", "60已删除", "70未知状态"};
        String[] rows = new String[cases.length];
        for (int i = 0; i < cases.length; i++) {
            // Prices cycle through 免费, 0 and 12 by i % 3, and only row 0 gets seats.
            rows[i] = event(cases[i].substring(0, 1), cases[i].substring(1, 2), new String[]{"免费", "0", "12"}[i % 3],
                    i == 0 ? "3_5,3_6" : "");
        }
        MyOrderListActivity a = open(rows).get();
        for (int i = 0; i < cases.length; i++) {
            // The case string is the assertion message, so a failure names its status pair.
            assertEquals(cases[i], cases[i].substring(2), label(row(a, i)));
        }
        // Seats "3_5,3_6" are drawn as "3排5座  3排6座  ". The expected time is formatted in the
        // default time zone, so the check holds wherever it runs.
        assertEquals("活动|订单号:N1|3排5座  3排6座  |" + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(1500000000000L))
                + "|", texts(row(a, 0), R.id.tag_tv, R.id.ordernum_tv, R.id.time_tv, R.id.ordertime_tv));
        // A row without seats shows its ticket count, "2人", in the seat view instead.
        assertEquals("2人", text(row(a, 1), R.id.time_tv));
        // Free and priced rows use red, while a zero price shows "0元" in the normal colour.
        int[] colors = {R.color.google_red, R.color.text_normal, R.color.google_red};
        for (int i = 0; i < 3; i++) {
            TextView price = row(a, i).findViewById(R.id.price_tv);
            assertEquals(new String[]{"免费", "0元", "12元"}[i], price.getText().toString());
            assertEquals(ContextCompat.getColor(a, colors[i]), price.getCurrentTextColor());
        }
    }

    @Test
    public void roomRowsShowTheirStatusOrACertificationLinkByUserType() throws Exception {
        login("u1", "1");
        // Eleven room rows; the expected labels below follow the same order.
        MyOrderListActivity a = open(room("1", "", "1"), room("1", "", "2"), room("2", "", "1"), room("2", "2", "1"),
                room("3", "", "1"), room("4", "", "1"), room("5", "", "1"), room("6", "", "1"), room("0", "", "1"),
                room("0", "", "0"), room("0", "", "2")).get();
        String labels = "";
        for (int i = 0; i < 11; i++) {
            labels += label(row(a, i)) + ",";
        }
        // For user type 1, rows 1 and 10 show nothing, and rows 8 and 9 show the certification
        // button.
        assertEquals("待使用,,已取消,审核未通过,待使用,已删除,已取票,已过期,[前往认证],[前往认证],,", labels);
        assertEquals("场馆|订单号:R1|免费|排练室|", texts(row(a, 0), R.id.tag_tv, R.id.ordernum_tv, R.id.price_tv, R.id.title_tv));
        // Not real-name checked: the link goes to the real-name page.
        View row8 = row(a, 8);
        // The web page gets a url carrying the user id, row 8's order id and its team fields,
        // together with user type 1.
        Intent web = click(row8, R.id.commit_rv);
        assertEquals("实名认证", web.getStringExtra("title"));
        assertEquals("http://portal.example/wechatUser/auth.do?type=app&userId=u1&roomOrderId=r0&tuserName=null"
                + "&tuserId=t1&tuserIsDisplay=1&userType=1", web.getStringExtra("url"));
        // A team user (real-name checked): waiting for review, or in review with the qualification page.
        login("u2", "2");
        // Its view reused for the same row, now waiting for review: the button opens nothing.
        assertEquals("[待审核]", label(listView(a).getAdapter().getView(8, row8, listView(a))));
        assertNull(click(row8, R.id.commit_rv));
        // For this team user, row 9 is under review and its button opens the qualification page.
        assertEquals("[认证中]", label(row(a, 9)));
        web = click(row(a, 9), R.id.commit_rv);
        assertEquals("资质认证", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").startsWith("http://portal.example/wechatRoom/authTeamUser.do?type=app&userId=u2&"));
        // A venue administrator is in review too, but not real-name checked.
        login("u3", "3");
        // Under user type 3, row 9 still reads under review, but its button leads to the real-name
        // page.
        assertEquals("[认证中]", label(row(a, 9)));
        assertEquals("实名认证", click(row(a, 9), R.id.commit_rv).getStringExtra("title"));
    }

    @Test
    public void reloadsOnResumeOnlyAfterAnOrderChanged() throws Exception {
        login("u1", "1");
        ActivityController<MyOrderListActivity> c = open(room("1", "", "1"));
        // A resume without the flag must not reload, so the initial load stays the only request.
        c.pause().resume();
        settle();
        assertEquals(1, count(PATHS[0]));
        // Setting the shared flag makes the next resume fetch again, and the flag is cleared
        // afterwards.
        MyApplication.staticBean.isneedUpdataOrderList = true;
        c.pause().resume();
        idleUntil(() -> count(PATHS[0]) == 2);
        assertFalse(MyApplication.staticBean.isneedUpdataOrderList);
    }
}
