/*
 * Drives the pay screen under Robolectric with canned backend replies. The order-detail reply
 * fills the screen's list. Each test then picks a payment type and presses pay, and checks the
 * body the pay endpoint received and the screen the result leaves. The first test enters from the
 * order list and ends with the order unpaid. The second sets the static PayStandIn.paid so Alipay
 * ends in the ticket list, and clears it in finally so later tests in the same JVM start unpaid.
 */
package com.qualeria.culturalVariant.mvc.view.User;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.qualeria.culturalVariant.OrderTestCase;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.mvc.view.Me.MyOrderListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.billing.PayStandIn;

import static org.junit.Assert.*;

public class PayActivityTest extends OrderTestCase {

    /**
     * Registers the reply before building the activity, so the order request made while it starts
     * is answered; then idles until the list has an adapter, so rows can be read.
     */
    PayActivity pay(Intent intent, String json) throws Exception {
        reply(OrderDetailActivityTest.EVENT, json);
        PayActivity a = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        idleUntil(() -> ((ListView) a.findViewById(R.id.pay_lv)).getAdapter() != null);
        return a;
    }

    static View payRow(PayActivity a, int i) {
        return row((ListView) a.findViewById(R.id.pay_lv), i);
    }

    /**
     * Joins the title with the pay-list and result-list visibilities; for example, "订单支付 0 8"
     * means the pay list is VISIBLE (0) and the result list is GONE (8).
     */
    static String shown(PayActivity a) {
        return a.titleTv.getText() + " " + a.findViewById(R.id.pay_lv).getVisibility() + " "
                + a.findViewById(R.id.result_lv).getVisibility();
    }

    @Test
    public void payFromTheOrderListShowsTheOrderAndTheStandInLeavesItUnpaid() throws Exception {
        login("u1", "1");
        MyOrderListActivity orders = open(event("1", "1", "20", "")).get();
        // The intent started by the order row's commit button is the one that builds the pay
        // screen, so the hand-off from the list is exercised.
        PayActivity a = pay(click(row(orders, 0), R.id.commit_rv), OrderDetailActivityTest.EVENT_JSON);
        // Leaving for payment must finish the list and flag the order list for reloading.
        assertTrue(orders.isFinishing() && MyApplication.staticBean.isneedUpdataOrderList);
        assertEquals("o11", request(OrderDetailActivityTest.EVENT).param("activityOrderId"));
        assertEquals("展览|2024-05-01 19:30|剧院|3排5座  3排6座  |张三  138|",
                texts(payRow(a, 0), R.id.title, R.id.data_tv, R.id.vunue_tv, R.id.seat_tv, R.id.linkman_tv));
        // A price of 20 with quantity 2 is shown as ￥40.0.
        assertEquals("￥20|X2|￥40.0|", texts(payRow(a, 1), R.id.price_tv, R.id.num_tv, R.id.total_price_tv));

        // With no payment type chosen, pay only shows a toast; settle() lets any request go out
        // before both pay endpoints are counted as zero.
        a.findViewById(R.id.pay_rv).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(0, count("/pay/wxpreapppay") + count("/alipay/preapppay"));

        reply("/pay/wxpreapppay", "{'status':'200','data':'prepay'}");
        payRow(a, 2).findViewById(R.id.weixin_radio).performClick();
        // PAY_TYPE is 1 after picking WeChat; the second test expects 2 after picking Alipay.
        assertEquals(1, a.PAY_TYPE);
        a.findViewById(R.id.pay_rv).performClick();
        assertEquals("{\"orderId\":\"o11\"}", request("/pay/wxpreapppay").body);
        // Waits for the failure toast; after it, the pay list is still shown and the result list
        // hidden.
        idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订单支付 0 8", shown(a));
    }

    @Test
    public void alipayThatThePayServiceConfirmsListsTheTicket() throws Exception {
        login("u1", "1");
        PayStandIn.paid = true;
        try {
            // Removing "3_5,3_6" from the reply leaves the order with no seats, so the seats block
            // must be hidden.
            PayActivity a = pay(new Intent().putExtra("id", "o1"), OrderDetailActivityTest.EVENT_JSON.replace("3_5,3_6", ""));
            assertEquals(View.GONE, payRow(a, 0).findViewById(R.id.seats_ll).getVisibility());
            View row = payRow(a, 2);
            RadioButton wx = row.findViewById(R.id.weixin_radio), ali = row.findViewById(R.id.zhifubao_radio);
            // Clicking WeChat and then Alipay checks that the two radios act as one group, with
            // only the last one left checked.
            wx.performClick();
            ali.performClick();
            assertEquals(2, a.PAY_TYPE);
            assertTrue(ali.isChecked() && !wx.isChecked());

            reply("/alipay/preapppay", "{'status':'200','data':'orderInfo'}");
            a.findViewById(R.id.pay_rv).performClick();
            assertEquals("{\"orderId\":\"o1\"}", request("/alipay/preapppay").body);
            ListView result = a.findViewById(R.id.result_lv);
            idleUntil(() -> result.getAdapter() != null);
            // Success swaps the lists: the result list becomes visible (0) and the pay list gone
            // (8).
            assertEquals("支付成功 8 0", shown(a));
            assertTrue(MyApplication.staticBean.isneedUpdataOrderList);
            View ticket = row(result, 0);
            assertEquals("展览|剧院|2024-05-01 19:30|张三  138|V1|",
                    texts(ticket, R.id.title, R.id.venuename, R.id.date, R.id.linkman, R.id.ticket));
            assertEquals(View.GONE, ticket.findViewById(R.id.seat_ll).getVisibility());
        } finally {
            PayStandIn.paid = false;
        }
    }
}
