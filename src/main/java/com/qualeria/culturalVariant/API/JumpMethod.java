/*
 * Routes the app to its screens: each public method builds an Intent for one target activity, puts
 * ids, keywords or a URL into its extras and starts it from the given BaseMvcActivity. The
 * dispatchers AppUrlJumping, homeSpaceBannerJumping, homeContentJump and homeSquareListJump turn a
 * URL or type codes into a call to one of the jump methods below, or into a NativeWebViewActivity
 * launch with a portal URL. The home page, square and user page jumps write the shared
 * MyApplication.staticBean.homeIndex before starting HomeActivity and then finish the caller. The
 * order list and order detail jumps first go through MyApplication.isloginAndToLogin and stop when
 * it returns false.
 */
package com.qualeria.culturalVariant.API;

import android.content.Intent;

import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalVariant.customView.webView.WebViewUtil;
import com.qualeria.culturalVariant.entity.HomeBannerBean;
import com.qualeria.culturalVariant.entity.ShareInfoBean;
import com.qualeria.culturalVariant.mvc.view.Calendar.CalendarActivity;
import com.qualeria.culturalVariant.mvc.view.Event.EventDetailActivity;
import com.qualeria.culturalVariant.mvc.view.Event.EventFilterActivity;
import com.qualeria.culturalVariant.mvc.view.Main.HomeActivity;
import com.qualeria.culturalVariant.mvc.view.Main.SearchEventActivity;
import com.qualeria.culturalVariant.mvc.view.Main.SearchSpaceActivity;
import com.qualeria.culturalVariant.mvc.view.Main.ShareActivity;
import com.qualeria.culturalVariant.mvc.view.Me.MyOrderListActivity;
import com.qualeria.culturalVariant.mvc.view.Space.RoomDetailActivity;
import com.qualeria.culturalVariant.mvc.view.Space.SpaceDetailActivity;
import com.qualeria.culturalVariant.mvc.view.User.OrderDetailActivity;
import com.qualeria.culturalVariant.util.MyUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class JumpMethod {

    /**
     * 应用内链接跳转
     *
     * @param url
     * @param context
     */
    public static void AppUrlJumping(String url, BaseMvcActivity context) {
        // Only URLs that contain the app's package name are handled; any other URL returns at once
        // and opens nothing.
        if (!url.contains(MyApplication.getContext().getPackageName())) {
            return;
        }

        try {
            // Query values are looked up in the map returned by WebViewUtil.splitStr, and its
            // UnsupportedEncodingException is caught at the end.
            HashMap<String, String> hashMap = WebViewUtil.splitStr(url);
            // Branches test substrings and the first match wins. For example, a URL ending in
            // "://activity/activityDetail?activityId=12" whose map holds activityId "12" opens the
            // event detail for "12". A path that matches but lacks its required key falls through
            // to the next test.
            if (url.contains("://activity/activityDetail") && hashMap.containsKey("activityId")) {
                jumpEventDetail(context, hashMap.get("activityId"));
            } else if (url.contains("://activity/activityList") && hashMap.containsKey("keyword")) {
                // With a tagId as well, the keyword is passed as the filtered list's title;
                // without one, a keyword search list opens.
                if(hashMap.containsKey("tagId")){
                    jumpFilterEventList(context,hashMap.get("tagId"),hashMap.get("keyword"));
                }else{
                    jumpEventList(context, hashMap.get("keyword"));
                }
            } else if (url.contains("://activity/activityFilterList") && hashMap.containsKey("tagId") && hashMap.containsKey("title")) {
                jumpFilterEventList(context, hashMap.get("tagId"), hashMap.get("title"));
            } else if (url.contains("://calendar")) {
                jumpCalendar(context);
            } else if (url.contains("://venue/venueDetail") && hashMap.containsKey("venueId")) {
                jumpSpaceDetail(context, hashMap.get("venueId"));
            } else if (url.contains("://venue") && hashMap.containsKey("keyword")) {
                jumpSpaceList(context, hashMap.get("keyword"));
            }
        } catch (UnsupportedEncodingException e) {
            // When this exception occurs, the stack trace is printed and no screen opens.
            e.printStackTrace();
        }
    }

    /**
     * Opens the target of a home banner. An advertLink of "1" marks a web link; otherwise
     * advertLinkType picks a native screen, and advertUrl carries the keyword or id that screen
     * needs.
     */
    public static void homeSpaceBannerJumping(HomeBannerBean.DataInfo dataInfo, BaseMvcActivity context) {

        String advertLinkType = dataInfo.getAdvertLinkType();
        String advertLink = dataInfo.getAdvertLink();
        String advertUrl = dataInfo.getAdvertUrl();

        if ("1".equals(advertLink)) {
            // A "#" URL means no target, so the banner does nothing. This launch uses plain
            // startActivity, unlike the animated starts used by every other branch.
            if ("#".equals(advertUrl))
                return;
            Intent intent = new Intent(context,
                    NativeWebViewActivity.class);
            intent.putExtra("url", advertUrl);
            context.startActivity(intent);
        } else if ("0".equals(advertLinkType)) {
            jumpEventList(context, advertUrl);
        } else if ("1".equals(advertLinkType)) {
            jumpEventDetail(context, advertUrl);
        } else if ("2".equals(advertLinkType)) {
            jumpSpaceList(context, advertUrl);
        } else if ("3".equals(advertLinkType)) {
            jumpSpaceDetail(context, advertUrl);
        } else if ("4".equals(advertLinkType)) {
            jumpCalendar(context);
        } else if ("5".equals(advertLinkType)) {
            jumpFilterEventList(context, advertUrl, dataInfo.getAdvertTitle());
        }
    }

    /**
     * Type 1 goes to the native event detail. Types 2 to 4 append contentId to a fixed portal URL
     * and show it in NativeWebViewActivity, and every other type does nothing.
     */
    public static void homeContentJump(String contentType, String contentId, BaseMvcActivity context){

        if("1".equals(contentType)){ //1活动
            jumpEventDetail(context,contentId);
        }else if("2".equals(contentType)){ //2文化云
            Intent intent = new Intent(context,
                    NativeWebViewActivity.class);
            String url = "http://www.portal.example/wechatInformation/informationDetail.do?informationId="+contentId;
            intent.putExtra("url", url);
            context.startActivityHasAnim(intent);
        }else if("3".equals(contentType)){ //3直播
            Intent intent = new Intent(context,
                    NativeWebViewActivity.class);
            String url = "http://www.portal.example/wechatLive/liveActivity.do?liveActivityId="+contentId;
            intent.putExtra("url", url);
            context.startActivityHasAnim(intent);
        }else if("4".equals(contentType)){ //4文物
            Intent intent = new Intent(context,
                    NativeWebViewActivity.class);
            String url = "http://www.portal.example/wechatAntique/preAntiqueDetail.do?antiqueId="+contentId;
            intent.putExtra("url", url);
            context.startActivityHasAnim(intent);
        }
    }

    /**
     * Picks the target by contentType, and for images also by contentSubTpye. The url argument is
     * read only by type 3, and contentId only by the other branches.
     */
    public static void homeSquareListJump(String contentType, String contentSubTpye, String url, String contentId, BaseMvcActivity context){

        if("1".equals(contentType)){ //1活动
            jumpEventDetail(context,contentId);
        }else if("2".equals(contentType)){ //2图片

            // Each image subtype from 1 to 4 appends contentId to its own portal page URL; an
            // unknown subtype opens nothing.
            if("1".equals(contentSubTpye)){ //1公共文化展示
                Intent intent = new Intent(context,
                        NativeWebViewActivity.class);
                String webUrl = "http://www.portal.example/wechatFunction/cityDetail.do?cityImgId="+contentId;
                intent.putExtra("url", webUrl);
                context.startActivityHasAnim(intent);
            }else if("2".equals(contentSubTpye)){ //2风景名胜
                Intent intent = new Intent(context,
                        NativeWebViewActivity.class);
                String webUrl = "http://www.portal.example/wechatStatic/sceneDetail.do?sceneImgId="+contentId;
                intent.putExtra("url", webUrl);
                context.startActivityHasAnim(intent);
            }else if("3".equals(contentSubTpye)){ //3非物质文化遗产
                Intent intent = new Intent(context,
                        NativeWebViewActivity.class);
                String webUrl = "http://www.portal.example/wechatStatic/nyDetail.do?nyImgId="+contentId;
                intent.putExtra("url", webUrl);
                context.startActivityHasAnim(intent);
            }else if("4".equals(contentSubTpye)){ //4游走
                Intent intent = new Intent(context,
                        NativeWebViewActivity.class);
                String webUrl = "http://www.portal.example/wechatStatic/walkDetail.do?walkImgId="+contentId;
                intent.putExtra("url", webUrl);
                context.startActivityHasAnim(intent);
            }

        }else if("3".equals(contentType)){ //3视频
            Intent intent = new Intent(context,
                    NativeWebViewActivity.class);
            // Videos open the url argument exactly as given, without using contentId.
            intent.putExtra("url", url);
            context.startActivityHasAnim(intent);
        }else if("6".equals(contentType)){
            Intent intent = new Intent(context,
                    NativeWebViewActivity.class);
            String webUrl = "http://www.portal.example/wechatLive/liveActivity.do?liveActivityId="+contentId;
            intent.putExtra("url", webUrl);
            context.startActivityHasAnim(intent);
        }
    }

    /**
     * 活动详情
     *
     * @param context
     * @param id
     */
    public static void jumpEventDetail(BaseMvcActivity context, String id) {
        // The id goes in the "id" extra; jumpSpaceDetail and jumpRoomDetail use the same key for
        // their own detail screens.
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivityHasAnim(intent);
    }

    /**
     * 场馆详情
     *
     * @param context
     * @param id
     */
    public static void jumpSpaceDetail(BaseMvcActivity context, String id) {
        Intent intent = new Intent(context, SpaceDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivityHasAnim(intent);
    }

    /**
     * 房间详情
     *
     * @param context
     * @param id
     */
    public static void jumpRoomDetail(BaseMvcActivity context, String id) {
        Intent intent = new Intent(context, RoomDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivityHasAnim(intent);
    }

    /**
     * 活动列表
     *
     * @param context
     * @param keyword
     */
    public static void jumpEventList(BaseMvcActivity context, String keyword) {
        Intent intent = new Intent(context,
                SearchEventActivity.class);
        // Banner callers pass their advertUrl here as the keyword, and app URL callers pass the
        // parsed keyword value.
        intent.putExtra("keyword", keyword);
        context.startActivityHasAnim(intent);
    }

    /**
     * 场馆列表
     *
     * @param context
     * @param keyword
     */
    public static void jumpSpaceList(BaseMvcActivity context, String keyword) {
        Intent intent = new Intent(context,
                SearchSpaceActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivityHasAnim(intent);
    }

    /**
     * 个人中心
     */
    public static void jumpUserPage(BaseMvcActivity context) {
        // The shared home index is set to 3 (the Me tab) before HomeActivity starts, and then the current
        // activity finishes. jumpHomePage uses 0 and jumpSquare uses 1.
        MyApplication.staticBean.homeIndex = 3;
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivityHasAnim(intent);
        context.finishHasAnim();
    }

    /**
     * 首页
     */
    public static void jumpHomePage(BaseMvcActivity context) {
        MyApplication.staticBean.homeIndex = 0;
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivityHasAnim(intent);
        context.finishHasAnim();
    }

    /**
     * 查看订单列表
     */
    public static void jumpOrderList(BaseMvcActivity context, String originType, String originUrl) {
        // When MyApplication.isloginAndToLogin returns false, nothing opens. originType and
        // originUrl are used only as arguments to that check.
        if(!MyApplication.isloginAndToLogin(context, originType, originUrl)){
            return;
        }

        Intent intent = new Intent(context,
                MyOrderListActivity.class);
        context.startActivityHasAnim(intent);
    }


    /**
     * 活动订单详情
     */
    public static void jumpEventOrderDetail(BaseMvcActivity context, String orderId, String originType, String originUrl) {

        if(!MyApplication.isloginAndToLogin(context, originType, originUrl)){
            return;
        }

        // The detail opens only when orderId holds text. Type 0 marks an
        // event order, and jumpRoomOrderDetail passes 1 for a room order.
        if (MyUtil.hasText(orderId)) {
            Intent intent = new Intent(context,
                    OrderDetailActivity.class);
            intent.putExtra("id", "" + orderId);
            intent.putExtra("type", 0);
            context.startActivityHasAnim(intent);
        }
    }

    /**
     * 房间订单详情
     */
    public static void jumpRoomOrderDetail(BaseMvcActivity context, String orderId, String originType, String originUrl) {

        if(!MyApplication.isloginAndToLogin(context, originType, originUrl)){
            return;
        }

        if (MyUtil.hasText(orderId)) {
            Intent intent = new Intent(context,
                    OrderDetailActivity.class);
            intent.putExtra("id", "" + orderId);
            intent.putExtra("type", 1);
            context.startActivityHasAnim(intent);
        }
    }

    /**
     * 广场页
     */
    public static void jumpSquare(BaseMvcActivity context) {
        MyApplication.staticBean.homeIndex = 1;
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivityHasAnim(intent);
        context.finishHasAnim();
    }


    /**
     * 日历
     */
    public static void jumpCalendar(BaseMvcActivity context) {
        Intent intent = new Intent(context, CalendarActivity.class);
        context.startActivityHasAnim(intent);
    }

    /**
     * 过滤活动列表
     */
    public static void jumpFilterEventList(BaseMvcActivity context, String id, String title) {
        Intent intent = new Intent(context, EventFilterActivity.class);
        // String concatenation turns a null id or title into the text "null", so both extras are
        // always non-null Strings.
        intent.putExtra("id", "" + id);
        intent.putExtra("title", "" + title);
        context.startActivityHasAnim(intent);
    }

    /**
     * 分享
     */
    public static void jumpShare(BaseMvcActivity context,ShareInfoBean bean) {
        Intent intent = new Intent(context, ShareActivity.class);
        // The bean travels as the "bean" extra, so ShareInfoBean must be a type that
        // Intent.putExtra accepts.
        intent.putExtra("bean",bean);
        // This jump starts with startActivityHasAnim2 rather than the startActivityHasAnim call
        // used by the other jumps.
        context.startActivityHasAnim2(intent);
    }
}
