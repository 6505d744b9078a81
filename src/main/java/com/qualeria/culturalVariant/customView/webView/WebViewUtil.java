package com.qualeria.culturalVariant.customView.webView;

import com.qualeria.culturalVariant.API.JumpMethod;
import com.qualeria.culturalVariant.application.MyApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class WebViewUtil {

    /**
     * The query parameters of url (after '?', pairs split on '&'), values URL-decoded (UTF-8).
     */
    public static HashMap<String, String> splitStr(String url) throws UnsupportedEncodingException {
        HashMap<String, String> map = new HashMap<>();
        int start = url.indexOf('?');
        if (start < 0) {
            return map;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    /**
     * Takes over in-app links (those holding the app's package name) met in the web page: an event
     * or venue detail is loaded through the page's models (its loadDataSuccess opens the detail),
     * any other in-app link goes to JumpMethod.AppUrlJumping. Returns true when the link was taken.
     */
    public static boolean getUrltoDo(NativeWebViewActivity activity, String url) throws UnsupportedEncodingException {
        if (!url.contains(activity.getPackageName())) {
            return false;
        }
        HashMap<String, String> map = splitStr(url);
        String userId = MyApplication.sharepref.getString("userid", "");
        if (url.contains("://activity/activityDetail") && map.containsKey("activityId")) {
            activity.requestNetWorkData(activity.eventDetailModel.post(map.get("activityId"), userId),
                    activity.eventDetailModel.TAG);
        } else if (url.contains("://venue/venueDetail") && map.containsKey("venueId")) {
            activity.requestNetWorkData(activity.spaceDetailModel.post(map.get("venueId"), userId),
                    activity.spaceDetailModel.TAG);
        } else {
            JumpMethod.AppUrlJumping(url, activity);
        }
        return true;
    }
}
