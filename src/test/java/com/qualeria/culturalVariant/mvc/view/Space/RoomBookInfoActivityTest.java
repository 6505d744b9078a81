/*
 * Tests the booking summary screen shown after a room is booked. It displays the booking from the
 * "bean" extra. The certification button, its divider and its note show or hide according to the
 * stored user's type and team size. The button opens a real-name or qualification web page, and
 * next opens the order list and closes the summary. book stores the user in preferences before
 * building the screen, so the user is already set when the screen is created.
 */
package com.qualeria.culturalVariant.mvc.view.Space;

import android.content.Intent;

import com.google.gson.Gson;
import com.qualeria.culturalVariant.OrderTestCase;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.entity.RoomBookInfoBean;
import com.qualeria.culturalVariant.entity.UserBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

public class RoomBookInfoActivityTest extends OrderTestCase {

    static RoomBookInfoActivity book(String userType, String teamSize) {
        // Gson reads the single-quoted JSON leniently into the stored user.
        MyApplication.putPref(new Gson().fromJson("{'userId':'u1','userType':'" + userType + "','teamUserSize':'" + teamSize
                + "'}", UserBean.userinfo.class));
        RoomBookInfoBean.DataInfo bean = new Gson().fromJson("{'cmsRoomOrderId':'c1','roomName':'排练室','venueName':'文化馆',"
                + "'date':'2024-05-02','openPeriod':'09:00-12:00','orderName':'李四','orderTel':'139','tuserName':'团队',"
                + "'tuserIsDisplay':'0'}", RoomBookInfoBean.DataInfo.class);
        Intent intent = new Intent().putExtra("roomId", "m1").putExtra("bookId", "b1").putExtra("tuserId", "t1")
                .putExtra("bean", bean);
        return Robolectric.buildActivity(RoomBookInfoActivity.class, intent).setup().get();
    }

    /** Visibility of the certification button, its divider and its note. */
    static String shown(RoomBookInfoActivity a) {
        // Concatenates three View visibility values, where 0 is VISIBLE and 8 is GONE: "000" means
        // all shown and "888" all gone.
        return a.findViewById(R.id.btn).getVisibility() + "" + a.findViewById(R.id.Partition_iv).getVisibility()
                + a.findViewById(R.id.Myroom_tv).getVisibility();
    }

    @Test
    public void showsTheBookingSendsToRealNameCheckAndNextOpensOrders() {
        RoomBookInfoActivity a = book("1", "0");
        assertEquals("排练室|文化馆|2024-05-02 09:00-12:00|团队|李四  139|",
                texts(a, R.id.venue_title_name, R.id.venue_name, R.id.venue_time, R.id.venue_username, R.id.venue_phone));
        assertEquals("000", shown(a));
        Intent web = click(a, R.id.btn);
        assertEquals("NativeWebViewActivity 实名认证", name(web) + " " + web.getStringExtra("title"));
        // The url takes the order id c1 from the bean, tuserId t1 from the extras, and the team
        // name "团队" percent-encoded as UTF-8.
        assertEquals("http://culture.example/wechatUser/auth.do?type=app&userId=u1&roomOrderId=c1&tuserName=%E5%9B%A2%E9%98%9F"
                + "&tuserId=t1&tuserIsDisplay=0&userType=1", web.getStringExtra("url"));
        // Next opens the order list and also finishes this screen.
        assertEquals("MyOrderListActivity", name(click(a, R.id.next_tv)));
        assertTrue(a.isFinishing());
    }

    @Test
    public void certificationShowsUntilBothChecksPassAndOffersTheTeamPageAfterRealName() {
        // User type 2 with team size 0 still shows the certification views, and the button goes to
        // the qualification page.
        RoomBookInfoActivity a = book("2", "0");
        assertEquals("000", shown(a));
        Intent web = click(a, R.id.btn);
        assertEquals("资质认证", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").startsWith("http://culture.example/wechatRoom/authTeamUser.do?type=app&userId=u1&"));
        // With team size 3, all three views are hidden.
        assertEquals("888", shown(book("2", "3")));
    }
}
