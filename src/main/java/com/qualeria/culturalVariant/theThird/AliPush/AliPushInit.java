/*
 * Sets up the push service and ties the device to a user account. initCloudChannel must run first:
 * it initializes the push SDK, keeps the cloud push service in a static field and registers the
 * device. The notification channel is created only once registration succeeds. bindAccount and
 * unBindAccount go through that stored service and do nothing while it is still null. Every result
 * is only logged.
 */
package com.qualeria.culturalVariant.theThird.AliPush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

public class AliPushInit {
    private static final String TAG = "ALIPUSH";
    /**
     * Shared by all static methods; it stays null until initCloudChannel runs, and the bind
     * methods check for that.
     */
    public static CloudPushService sPushService;

    /**
     * 初始化云推送通道
     */
    public static void initCloudChannel(final Context applicationContext) {
        // The factory must be initialized before getCloudPushService is called on the next line.
        PushServiceFactory.init(applicationContext);
        sPushService = PushServiceFactory.getCloudPushService();
        sPushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The device id is read only after registration succeeds.
                Log.d(TAG, "本机ID为：" + sPushService.getDeviceId());
                Log.d(TAG, "init cloudchannel success");
                // If registration fails, no notification channel is created.
                createNotificationChannel(applicationContext);
            }
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    /**
     * 创建通知通道
     */
    public static void createNotificationChannel(Context context) {
        Log.d(TAG,"createNotificationChannel");
        // Notification channels exist only from API 26; on older versions this method only logs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // 通知渠道的id
            String id = "1";
            // 用户可以看到的通知渠道的名字.
            String name = "文化云通知";
            // 用户可以看到的通知渠道的描述
            String description = "一条通知";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // The fixed id "1" means repeated calls address the same channel rather than adding
            // new ones.
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // 配置通知渠道的属性
            mChannel.setDescription(description);
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true);
            // The values are millisecond durations, starting with a wait and then alternating
            // between vibrating and pausing.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            //最后在notificationmanager中创建该通知渠道
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    //绑定账号
    public static void bindAccount(String account){
        // Before initCloudChannel the account is silently left unbound.
        if (sPushService!=null){
            sPushService.bindAccount(account, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.d(TAG,"onSuccess: 绑定账号成功:  "+s);
                }


                @Override
                public void onFailed(String errorCode, String errorMessage) {
                  Log.d(TAG,"onFailed: 绑定失败：  "+errorCode+"  "+errorMessage);
                }
            });
        }
    }

    //解绑账号
    public static void unBindAccount(){
        // Without an initialized service there is nothing to unbind, so the call is skipped.
        if (sPushService!=null){
            sPushService.unbindAccount(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.d(TAG,"onSuccess: 解绑成功：  "+s);
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Log.d(TAG,"onFailed: 解绑失败：  "+errorCode+"\n"+errorMessage);
                }
            });
        }
    }
}
