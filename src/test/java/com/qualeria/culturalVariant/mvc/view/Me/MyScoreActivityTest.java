/*
 * Opens the score screen from the user centre, then checks the displayed score, the user id sent
 * for the records, and the listed record reasons.
 */
package com.qualeria.culturalVariant.mvc.view.Me;

import android.app.Activity;
import android.widget.TextView;

import com.qualeria.culturalVariant.AppTestCase;

import org.junit.Test;

import static com.qualeria.culturalVariant.R.id.*;
import static com.qualeria.culturalVariant.mvc.view.Me.MyCollectListActivityTest.*;
import static org.junit.Assert.assertEquals;

public class MyScoreActivityTest extends AppTestCase {

    @Test
    public void showsScoreAndRecords() throws Exception {
        login("7", "2");
        String path = "/appUser/appUserIntegralDetailList.do";
        answer(path, "{\"status\":\"0\",\"data\":[{\"integralReason\":\"每日签到\"},{\"integralReason\":\"分享活动\"}]}");
        Activity a = openFromMe(me_mysore_rl, MyScoreActivity.class);
        assertEquals("12 积分", ((TextView) a.findViewById(score_tv)).getText().toString());
        assertEquals("7", request(path).param("userId"));
        // Tapping a record opens nothing, so list returns only the two reasons, each followed by a
        // space.
        assertEquals("每日签到 分享活动 ", list(a, score_lv, 2));
    }
}
