/*
 * Tests feedback sent from the user centre's help row. Whitespace-only text is refused with a
 * toast and no request. Real text is sent with the user id, after which a thank-you toast appears
 * and the screen closes.
 */
package com.qualeria.culturalVariant.mvc.view.User;

import android.app.Activity;
import android.widget.EditText;

import com.qualeria.culturalVariant.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.qualeria.culturalVariant.R.id.*;
import static com.qualeria.culturalVariant.mvc.view.Me.fragment.MeFragmentTest.*;
import static org.junit.Assert.*;

public class FeedbackActivityTest extends AppTestCase {

    @Test
    public void refusesEmptyAndSendsFeedback() throws Exception {
        String feed = "/appUser/appFeedInformation.do";
        login("7", "2");
        Activity a = Robolectric.buildActivity(FeedbackActivity.class, tap(openMe(), me_help_rl)).setup().get();
        EditText text = a.findViewById(feedback_et);
        // Two spaces count as empty, so the text must be trimmed before it is checked.
        text.setText("  ");
        a.findViewById(tocommit_rv).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // The stub is added only after the refused attempt; the refused attempt must not send
        // anything.
        answer(feed, "{\"status\":\"0\",\"data\":\"\"}");
        text.setText("希望多些周末活动");
        a.findViewById(tocommit_rv).performClick();
        assertEquals("7 希望多些周末活动", request(feed).param("userId") + " " + request(feed).param("feedContent"));
        idleUntil(a::isFinishing);
        assertTrue(ShadowToast.showedToast("感谢您的反馈"));
        // Exactly one feedback request shows that the blank attempt sent none.
        assertEquals(1, server.requests().stream().filter(q -> q.path.equals(feed)).count());
    }
}
