// Stand-in for com.alibaba.sdk.android.push.MessageReceiver (Alibaba cloud push SDK, not served):
// turns the broadcasts it is sent into its callbacks. Contract (one action per callback):
//   ACTION_NOTIFICATION_RECEIVED        -> onNotification(title, summary, extraMap as a Map)
//   ACTION_NOTIFICATION_RECEIVED_IN_APP -> onNotificationReceivedInApp(title, summary, extraMap as a Map,
//                                          openType, openActivity, openUrl)
//   ACTION_MESSAGE_RECEIVED             -> onMessage(CPushMessage(messageId, title, content))
//   ACTION_NOTIFICATION_OPENED          -> onNotificationOpened(title, summary, extraMap)
//   ACTION_NOTIFICATION_CLICKED_NO_ACTION -> onNotificationClickedWithNoAction(title, summary, extraMap)
//   ACTION_NOTIFICATION_REMOVED         -> onNotificationRemoved(messageId)
// String extras "title", "summary", "extraMap" (a JSON object), "messageId", "content",
// "openActivity", "openUrl"; int extra "openType".
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_RECEIVED = "com.alibaba.push2.action.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED_IN_APP = "com.alibaba.push2.action.NOTIFICATION_RECEIVED_IN_APP";
    public static final String ACTION_MESSAGE_RECEIVED = "com.alibaba.push2.action.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_CLICKED_NO_ACTION = "com.alibaba.push2.action.NOTIFICATION_CLICKED_NO_ACTION";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        String messageId = intent.getStringExtra("messageId");
        switch (String.valueOf(intent.getAction())) {
            case ACTION_NOTIFICATION_RECEIVED:
                onNotification(context, title, summary, toMap(extraMap));
                break;
            case ACTION_NOTIFICATION_RECEIVED_IN_APP:
                onNotificationReceivedInApp(context, title, summary, toMap(extraMap), intent.getIntExtra("openType", 0),
                        intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
                break;
            case ACTION_MESSAGE_RECEIVED:
                onMessage(context, new CPushMessage(messageId, title, intent.getStringExtra("content")));
                break;
            case ACTION_NOTIFICATION_OPENED:
                onNotificationOpened(context, title, summary, extraMap);
                break;
            case ACTION_NOTIFICATION_CLICKED_NO_ACTION:
                onNotificationClickedWithNoAction(context, title, summary, extraMap);
                break;
            case ACTION_NOTIFICATION_REMOVED:
                onNotificationRemoved(context, messageId);
                break;
        }
    }

    private static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("extraMap is not a JSON object: " + json, e);
        }
        return map;
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                                        int openType, String openActivity, String openUrl);

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);
}
