/*
 * Tests the order detail screen for event orders (type 0) and room orders (type 1). The screen
 * fetches from the path for its type and lists rows drawn by its adapter. It also fills the
 * address, venue, payment and status views, opens map, help and pay screens, and cancels through a
 * confirm dialog. detail stubs the matching path and waits for the adapter; each variant is the
 * JSON fixture edited by string replacement. A successful cancel sets the shared flag that makes a
 * paused order list reload on resume.
 */
package com.qualeria.culturalVariant.mvc.view.User;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.qualeria.culturalVariant.OrderTestCase;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.mvc.view.Me.MyOrderListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailActivityTest extends OrderTestCase {
    static final String EVENT = "/appUserOrder/userActivityOrderDetail.do", ROOM = "/appUserOrder/userRoomOrderDetail.do";
    static final String EVENT_JSON = "{'status':'200','data':{'activityOrderId':'o1','activityName':'展览',"
            + "'activityAddress':'昆明路1号','activitySite':'A厅','activityLat':'25.0','activityLon':'102.7',"
            + "'activityEventDateTime':'2024-05-01 19:30','eventDate':'2024-05-01','eventEndDate':'2024-05-01',"
            + "'activitySalesOnline':'Y','activitySeats':'3_5,3_6','activityPayPrice':'20','costTotalCredit':'5',"
            + "'venueName':'剧院','orderNumber':'N1','orderTime':'1500000000','orderValidateCode':'V1','orderName':'张三',"
            + "'orderPhoneNo':'138','orderVotes':'2','orderPayType':'2','orderPayStatus':'1','orderPaymentStatus':'0'}}";
    static final String ROOM_JSON = "{'status':'200','data':{'roomOrderId':'r1','roomName':'排练室','venueName':'文化馆',"
            + "'venueAddress':'翠湖路2号','venueLat':'25.1','venueLon':'102.6','orderTime':'1500000000','orderName':'李四',"
            + "'orderTel':'139','date':'2024-05-02','openPeriod':'09:00-12:00','bookStatus':'1','tuserName':'团队'}}";

    OrderDetailActivity detail(Intent intent, String json) throws Exception {
        // A missing "type" extra counts as 0, so such an intent fetches the event path.
        reply(intent.getIntExtra("type", 0) == 0 ? EVENT : ROOM, json);
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The adapter is set only after the reply is parsed, so waiting for it means the rows are
        // ready.
        idleUntil(() -> listView(a).getAdapter() != null);
        return a;
    }

    OrderDetailActivity detail(int type, String json) throws Exception {
        return detail(new Intent().putExtra("id", "o1").putExtra("type", type), json);
    }

    /** The detail rows as OrderDetailAdapter draws them, "name|value|" each. */
    static String rows(OrderDetailActivity a) {
        String s = "";
        for (int i = 0; i < listView(a).getCount(); i++) {
            // texts gives "name|value|" for each row, and the rows are joined in list order.
            s += texts(row(a, i), R.id.name_tv, R.id.value_tv);
        }
        return s;
    }

    static void cancel(OrderDetailActivity a, int button) {
        a.findViewById(R.id.order_cancle).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks that this is the cancel confirmation dialog before pressing the chosen button.
        assertEquals("确认取消订单吗", text(dialog.getWindow().getDecorView(), R.id.dialog_message));
        dialog.findViewById(button).performClick();
    }

    @Test
    public void eventOrderFromListShowsDetailMapHelpAndCancelsThenListReloads() throws Exception {
        login("u1", "1");
        ActivityController<MyOrderListActivity> list = open(event("1", "0", "20", ""));
        listView(list.get()).performItemClick(row(list.get(), 0), 0, 0);
        // Pauses the list so the resume after the cancel shows whether it reloads.
        list.pause();
        OrderDetailActivity a = detail(shadowOf(list.get()).getNextStartedActivity(), EVENT_JSON);
        // The order id o10 comes from the tapped list row, not from the detail fixture.
        assertEquals("u1 o10", request(EVENT).param("userId") + " " + request(EVENT).param("activityOrderId"));
        // The date gets its weekday, 周三, and the seats are drawn as in the list. Total 40.0 is
        // price 20 times 2 votes.
        assertEquals("日期|2024-05-01      周三|时间|19:30|座位|3排5座  3排6座  |积分|5|联系人|张三  138|价格|20|数量|2|总价|40.0|",
                rows(a));
        // Address and site are joined with ".", and the venue view shows the same text here. Pay
        // type '2' shows 微信.
        assertEquals("订  单  号:   N1|昆明路1号.A厅|昆明路1号.A厅|微信|待使用|",
                texts(a, R.id.orderNumber, R.id.activityAddress, R.id.venueName, R.id.pay_type, R.id.order_status));
        assertEquals(View.VISIBLE, a.findViewById(R.id.pay_ll).getVisibility());

        Intent map = click(a, R.id.address_ll);
        assertEquals("MapActivity 昆明路1号 25.0 102.7", name(map)
                + " " + map.getStringExtra("address") + " " + map.getDoubleExtra("lat", 0) + " " + map.getDoubleExtra("lon", 0));
        Intent help = click(a, R.id.help_center);
        assertEquals("帮助中心 http://culture-portal.example/wechat/help.do?type=app", help.getStringExtra("title") + " "
                + help.getStringExtra("url"));

        // The cancel reply is stubbed before the dialog is confirmed.
        reply("/appUserActivity/removeAppActivity.do", "{'status':'0','data':'取消成功'}");
        cancel(a, R.id.dialog_positive);
        assertEquals("o1", request("/appUserActivity/removeAppActivity.do").param("activityOrderId"));
        idleUntil(a::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // Resuming the list must fetch its first tab again, giving two requests in all.
        list.resume();
        idleUntil(() -> count(PATHS[0]) == 2);
    }

    @Test
    public void eventWithoutPriceSeatsOrCoordinateAndAnUnpaidOneThatOpensPay() throws Exception {
        login("u1", "1");
        // The edits set the end date to 2024-05-03, online sales to 'N', price and credit to '0',
        // and clear the longitude and site.
        OrderDetailActivity a = detail(0, EVENT_JSON.replace("01','activitySales", "03','activitySales")
                .replace("'Y'", "'N'").replace("'20'", "'0'").replace("'5'", "'0'").replace("102.7", "").replace("A厅", ""));
        // A differing end date shows a range. The seat, credit and price rows drop out, and the
        // count is titled 剩余数量.
        assertEquals("日期|2024-05-01至2024-05-03|时间|19:30|联系人|张三  138|剩余数量|2|", rows(a));
        assertEquals(View.GONE, a.findViewById(R.id.pay_ll).getVisibility());
        // Without a site, the address stands alone and the venue view shows the venue name.
        assertEquals("昆明路1号|剧院|", texts(a, R.id.activityAddress, R.id.venueName));
        // Without a longitude, neither the address row nor the address text opens the map.
        assertNull(click(a, R.id.address_ll));
        assertNull(click(a, R.id.activityAddress));

        // Payment status '1' marks the order unpaid. Its status view opens PayActivity, sets the
        // reload flag and closes the detail.
        a = detail(0, EVENT_JSON.replace("'orderPaymentStatus':'0'", "'orderPaymentStatus':'1'"));
        assertEquals(View.GONE, a.findViewById(R.id.ValidateCode_ll).getVisibility());
        Intent pay = click(a, R.id.order_status);
        assertEquals("PayActivity o1", name(pay) + " " + pay.getStringExtra("id"));
        assertTrue(MyApplication.staticBean.isneedUpdataOrderList);
        assertTrue(a.isFinishing());
    }

    @Test
    public void roomOrderShowsRowsAndMapAndARefusedCancelKeepsIt() throws Exception {
        login("u1", "1");
        OrderDetailActivity a = detail(1, ROOM_JSON);
        assertEquals("o1", request(ROOM).param("roomOrderId"));
        assertEquals("日期|2024-05-02|场次|09:00-12:00|使用人|团队|预订联系人|李四|联系人手机|139|", rows(a));
        assertEquals("翠湖路2号|文化馆|待使用|", texts(a, R.id.activityAddress, R.id.venueName, R.id.order_status));
        assertEquals(View.GONE, a.findViewById(R.id.pay_ll).getVisibility());
        // For rooms the address text opens the map too, passing the venue longitude 102.6.
        assertEquals(102.6, click(a, R.id.activityAddress).getDoubleExtra("lon", 0), 0);

        // The negative button closes the dialog without sending a request.
        cancel(a, R.id.dialog_negative);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A reply with status '1' refuses the cancel: its message is shown as a toast, the screen
        // stays open, and the reload flag stays false.
        reply("/appUserVenue/removeAppRoomOrder.do", "{'status':'1','data':'不可取消'}");
        cancel(a, R.id.dialog_positive);
        assertEquals("r1", request("/appUserVenue/removeAppRoomOrder.do").param("roomOrderId"));
        idleUntil(() -> "不可取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count("/appUserVenue/removeAppRoomOrder.do"));
        assertFalse(a.isFinishing() || MyApplication.staticBean.isneedUpdataOrderList);

        // A room with no longitude does not open the map.
        assertNull(click(detail(1, ROOM_JSON.replace("102.6", "")), R.id.address_ll));
        // A detail not loaded (refused here) opens nothing from its title or address.
        reply(EVENT, "{'status':'500'}");
        // The intent has no type, so the screen requests the event path, whose stub returns status
        // '500'.
        a = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("id", "o1")).setup().get();
        request(EVENT);
        settle();
        // Nothing loaded, so the title and the address open nothing.
        assertNull(click(a, R.id.title_ll));
        assertNull(click(a, R.id.address_ll));
    }
}
