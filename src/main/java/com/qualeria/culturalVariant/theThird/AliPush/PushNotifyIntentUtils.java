/*
 * Starts a target screen from a notification with a back stack of two activities. When the app
 * process is alive, the stack is the home screen with the target on top. Otherwise the stack is
 * the app's launch intent, tagged with a notification bundle, and then the target, whose "type"
 * extra is set to 0x1006.
 */
package com.qualeria.culturalVariant.theThird.AliPush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.qualeria.culturalVariant.mvc.view.Main.HomeActivity;

public class PushNotifyIntentUtils {
    private static final String NOTIFIACTION_BUNDLE="notification";
    static void appLiveIntentAcitivity(Context context,Intent targetIntent) {
        Log.i("NotificationReceiver", "the app process is alive");
        //点击通知时先打开首页，再打开指定activity
        Intent mainIntent = new Intent(context,HomeActivity.class);
        // Only the first intent needs NEW_TASK, since the following ones join its task; pressing
        // back from the target returns to home.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivities(new Intent[] { mainIntent, targetIntent });
    }

    static void appKillIntentAcitivity(Context context,Intent targetIntent) {
        Log.i("NotificationReceiver", "the app process is kill");
        //点击通知时先启动应用，再打开指定activity
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        Bundle bundle = new Bundle();
        bundle.putString("name", "notifiyMessageList");
        launchIntent.putExtra(NOTIFIACTION_BUNDLE, bundle);
        // This overwrites any "type" extra the caller already set on the target.
        targetIntent.putExtra("type", 0x1006);
        context.startActivities(new Intent[] { launchIntent, targetIntent });
    }
}
