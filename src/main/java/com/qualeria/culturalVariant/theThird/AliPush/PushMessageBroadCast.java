/*
 * Handles push SDK callbacks. Every callback except opening a notification only writes to the log.
 * When a notification is opened, its extra JSON is parsed and its extParams string is parsed again
 * as JSON. The screen is then chosen by msgType and, for msgType 2, by msgLinkType. Each target is
 * started through PushNotifyIntentUtils, which takes the live-process path or the relaunch path
 * depending on SystemUtils.isAppaLive.
 */
package com.qualeria.culturalVariant.theThird.AliPush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalVariant.mvc.view.Event.EventDetailActivity;
import com.qualeria.culturalVariant.mvc.view.Main.HomeActivity;
import com.qualeria.culturalVariant.mvc.view.Me.MyOrderListActivity;
import com.qualeria.culturalVariant.mvc.view.Me.MyScoreActivity;
import com.qualeria.culturalVariant.mvc.view.Space.SpaceDetailActivity;
import com.qualeria.culturalVariant.mvc.view.User.OrderDetailActivity;
import com.qualeria.culturalVariant.util.SystemUtils;
import com.qualeria.culturalVariant.util.TextUtils;

import java.util.Map;

public class PushMessageBroadCast extends MessageReceiver {
    public static final String TAG = "ALIPUSH";
    public static final String REC_TAG = "receivesssss";
    /*****************state********************/
    private static final int NOTIFICATION_USERCENTER_LIST=1;//老版个人中心通知
    private static final int NOTIFICATION_USEREXP_LIST=2;//老版个人信息通知
    private static final int NOTIFICATION_MESSAGE_LIST=3;//老版消息列表通知
    private static final int NOTIFICATION_CARD_LIST=4;//老版发现通知
    /*****************type********************/
    private static final int NOTIFICATION_ORDER_LIST=20;//老版订单详情通知
    private static final int NOTIFICATION_ORDER_DETAIL=21;//老版活动订单详情通知
    private static final int NOTIFICATION_ORDERROOM_DETAIL=22;//老版空间订单详情通知
    private static final int NOTIFICATION_EVENT_DETAIL=50;//老版活动详情通知
    private static final int NOTIFICATION_SPACE_DETAIL=51;//老版空间详情通知

    /**
     * Arrival alone starts nothing; screens open only from onNotificationOpened.
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // TODO 处理推送通知
        Log.e(TAG, "onNotification, title: " + title + ", summary: " + summary +", extraMap:"+extraMap.toString());
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Log.e(TAG, "onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.e(TAG, "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        // extParams is itself a JSON-encoded string inside the extra JSON, so it is parsed a
        // second time.
        JSONObject jsonObject = JSON.parseObject(extraMap);
        JSONObject object=JSON.parseObject(jsonObject.getString("extParams"));
        if (object == null) {
            return; // no extParams: nothing to open
        }
        // msgType must be a decimal integer string; a missing or non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        String msgType=object.getString("msgType");
        if (NOTIFICATION_USERCENTER_LIST==Integer.parseInt(msgType)){//老版个人中心通知
            // NEW_TASK is needed because a receiver context is not an activity.
            if(SystemUtils.isAppaLive(context, context.getPackageName())) {//app进程是否存活
                Intent intent = new Intent(context, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else {
                Intent intent = new Intent(context, HomeActivity.class);
                PushNotifyIntentUtils.appKillIntentAcitivity(context, intent);
            }
        }else if(NOTIFICATION_USEREXP_LIST==Integer.parseInt(msgType)){
            // For example, extParams {"msgType":"2","msgLinkType":"21","msgLink":"abc"} opens
            // OrderDetailActivity with id "abc" and type 0. An unlisted link type matches no case
            // and opens nothing.
            String msgLinkType=object.getString("msgLinkType");//消息跳转类型
            String msgLink=object.getString("msgLink");
            switch (Integer.parseInt(msgLinkType)){
            case NOTIFICATION_ORDER_LIST://订单列表
                Intent intents2 = new Intent(context, MyOrderListActivity.class);
                if(SystemUtils.isAppaLive(context,context.getPackageName())) {
                    PushNotifyIntentUtils.appLiveIntentAcitivity(context, intents2);
                }else {
                    PushNotifyIntentUtils.appKillIntentAcitivity(context, intents2);
                }
                    break;
                case NOTIFICATION_ORDER_DETAIL://订单详情
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    // Concatenation turns a missing msgLink into the text "null" rather than a
                    // null extra.
                    intent.putExtra("id", ""+msgLink);
                    // Type 0 here and type 1 for spaces mark the kind of order. On the relaunch
                    // path, appKillIntentAcitivity replaces this extra with 0x1006.
                    intent.putExtra("type", 0);
                    if(SystemUtils.isAppaLive(context,context.getPackageName())) {
                        PushNotifyIntentUtils.appLiveIntentAcitivity(context, intent);
                    }else {
                        PushNotifyIntentUtils.appKillIntentAcitivity(context, intent);
                    }
                    break;
                case NOTIFICATION_ORDERROOM_DETAIL://订单详情
                    Intent intent1 = new Intent(context, OrderDetailActivity.class);
                    intent1.putExtra("id", ""+msgLink);
                    intent1.putExtra("type", 1);
                    if(SystemUtils.isAppaLive(context,context.getPackageName())) {
                        PushNotifyIntentUtils.appLiveIntentAcitivity(context, intent1);
                    }else {
                        PushNotifyIntentUtils.appKillIntentAcitivity(context, intent1);
                    }
                    break;
                case NOTIFICATION_EVENT_DETAIL://活动详情
                    Intent intent3 = new Intent(context, EventDetailActivity.class);
                    intent3.putExtra("id", ""+msgLink);
                    if(SystemUtils.isAppaLive(context,context.getPackageName())) {
                        PushNotifyIntentUtils.appLiveIntentAcitivity(context, intent3);
                    }else {
                        PushNotifyIntentUtils.appKillIntentAcitivity(context, intent3);
                    }
                    break;
                case NOTIFICATION_SPACE_DETAIL://空间详情
                    Intent intent4 = new Intent(context, SpaceDetailActivity.class);
                    intent4.putExtra("id", ""+msgLink);
                    if(SystemUtils.isAppaLive(context,context.getPackageName())) {
                        PushNotifyIntentUtils.appLiveIntentAcitivity(context, intent4);
                    }else {
                        PushNotifyIntentUtils.appKillIntentAcitivity(context, intent4);
                    }
                    break;
                // Link type 2 opens the score screen.
                case NOTIFICATION_USEREXP_LIST://积分
                    Intent intent5 =new Intent(context, MyScoreActivity.class);
                    intent5.putExtra("type", 0);
                    // Falls back to "0" when no user is cached or the user's score is empty.
                    if(MyApplication.getUserinfo()!=null&& TextUtils.isNotEmpty(MyApplication.getUserinfo().getUserIntegral())) {
                        intent5.putExtra("score",MyApplication.getUserinfo().getUserIntegral());
                    }else {
                        intent5.putExtra("score","0");
                    }
                    if(SystemUtils.isAppaLive(context,context.getPackageName())) {
                        PushNotifyIntentUtils.appLiveIntentAcitivity(context, intent5);
                    }else {
                        PushNotifyIntentUtils.appKillIntentAcitivity(context, intent5);
                    }
                    break;
            }
        }else if (NOTIFICATION_MESSAGE_LIST==Integer.parseInt(msgType)){//老版消息列表
            String msgLink=object.getString("msgLink");
            Intent intent2 = new Intent(context, NativeWebViewActivity.class);
            intent2.putExtra("url", msgLink);
            if(SystemUtils.isAppaLive(context,context.getPackageName())) {
                PushNotifyIntentUtils.appLiveIntentAcitivity(context, intent2);
            }else {
                PushNotifyIntentUtils.appKillIntentAcitivity(context, intent2);
            }
        }
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.e(TAG, "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.e(TAG, "onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }


    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.e(TAG, "onNotificationRemoved");
    }

    /**
     * Inner, non-static class, so each instance needs an enclosing receiver. It offers getters and
     * setters for the same four fields that onNotificationOpened reads.
     */
    class PushBean{
    private String msgAttachment;
    private String msgType;
    private String msgLinkType;
    private String msgLink;


    public PushBean() {
    }

    public String getMsgAttachment() {
        return msgAttachment;
    }

    public void setMsgAttachment(String msgAttachment) {
        this.msgAttachment = msgAttachment;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgLinkType() {
        return msgLinkType;
    }

    public void setMsgLinkType(String msgLinkType) {
        this.msgLinkType = msgLinkType;
    }

    public String getMsgLink() {
        return msgLink;
    }

    public void setMsgLink(String msgLink) {
        this.msgLink = msgLink;
    }
}
}
