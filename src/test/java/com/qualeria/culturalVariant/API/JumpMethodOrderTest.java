/*
 * Checks that order pages requested by a web page's script open the right order screen, and only
 * after login.
 */
package com.qualeria.culturalVariant.API;

import android.content.Intent;

import com.qualeria.culturalVariant.OrderTestCase;
import com.qualeria.culturalVariant.customView.webView.NativeJavascriptInterface;
import com.qualeria.culturalVariant.customView.webView.NativeWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** JumpMethod's order jumps (jumpOrderList, jumpEventOrderDetail, jumpRoomOrderDetail). */
public class JumpMethodOrderTest extends OrderTestCase {

    /**
     * Built on first use and reused by later jumps in the same test; since each jump consumes the
     * intent it started, it reads only its own result.
     */
    NativeWebViewActivity page;

    /** A web page's script asks for app page type with id; the screen opened as "name id type origin". */
    String jump(int type, String id) {
        if (page == null) {
            page = Robolectric.buildActivity(NativeWebViewActivity.class, new Intent().putExtra("url", "about:blank")).setup().get();
        }
        new NativeJavascriptInterface(page, page.webview).accessAppPage(type, id);
        Intent next = shadowOf(page).getNextStartedActivity();
        // Missing string extras show as "null" and a missing type shows as -1.
        return next == null ? null : name(next) + " " + next.getStringExtra("id") + " " + next.getIntExtra("type", -1)
                + " " + next.getStringExtra("originType");
    }

    @Test
    public void orderJumpsFromAPageOpenTheOrderScreensOnlyWhenLoggedIn() {
        // Types 7 to 9 all send a logged-out user to LoginPswActivity with originType "101"
        // instead of to the order screen.
        for (int type = 7; type <= 9; type++) {
            assertEquals("LoginPswActivity null -1 101", jump(type, "o1"));
        }
        login("u1", "1");
        assertEquals("MyOrderListActivity null -1 null", jump(7, ""));
        // Type 8 opens an event order detail with type 0, and type 9 opens a room order detail
        // with type 1; both carry the given id.
        assertEquals("OrderDetailActivity o1 0 null", jump(8, "o1"));
        assertEquals("OrderDetailActivity r1 1 null", jump(9, "r1"));
    }

    @Test
    public void orderDetailsOpenOnlyForAnIdHoldingText() {
        login("u1", "1");
        // Null, empty and blank ids all open nothing, whether the request comes through the script
        // or through jumpRoomOrderDetail directly.
        for (String id : new String[]{null, "", " "}) {
            assertNull(jump(8, id));
            JumpMethod.jumpRoomOrderDetail(page, id, "1", "");
            assertNull(shadowOf(page).getNextStartedActivity());
        }
    }
}
