/*
 * Checks the push setup run when the application starts. It looks for the notification channel
 * that setup creates and the device id it logs under tag ALIPUSH. It checks that bindAccount and
 * unBindAccount log success for the same account. It also checks that both calls log nothing once
 * AliPushInit.sPushService is null.
 */
package com.qualeria.culturalVariant.theThird.AliPush;

import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AliPushInitTest {

    /**
     * Keeps only the message texts logged under ALIPUSH, so checks can use contains on plain
     * strings.
     */
    private static List<String> logs() {
        List<String> logs = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ALIPUSH")) {
            logs.add(item.msg);
        }
        return logs;
    }

    @Test
    public void theAppRegistersThenBindsAndUnbindsThroughThePushStandIn() {
        // MyApplication.onCreate ran initCloudChannel; the register callback made the channel.
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals("文化云通知", manager.getNotificationChannel("1").getName());
        assertTrue(logs().contains("本机ID为：" + AliPushInit.sPushService.getDeviceId()));

        AliPushInit.bindAccount("u1");
        AliPushInit.unBindAccount();
        assertTrue(logs().contains("onSuccess: 绑定账号成功:  u1"));
        assertTrue(logs().contains("onSuccess: 解绑成功：  u1"));

        // Before initCloudChannel both do nothing.
        int before = logs().size();
        // Compares log sizes rather than contents, so any new ALIPUSH line from either call fails
        // the test.
        AliPushInit.sPushService = null;
        AliPushInit.bindAccount("u2");
        AliPushInit.unBindAccount();
        assertEquals(before, logs().size());
    }
}
