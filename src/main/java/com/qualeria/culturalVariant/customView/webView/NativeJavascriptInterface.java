/*
 * Exposes native operations to pages loaded in a WebView: each @JavascriptInterface method can be
 * called from page script once an instance is registered on the WebView. These calls arrive on a
 * WebView background thread, so methods that touch views post their work with runOnUiThread. Other
 * methods read MyApplication state (login, user info, location, preferences) and return it as
 * strings, ints or booleans. Navigation methods start activities through the held BaseMvcActivity
 * or JumpMethod, and accessAppPage maps numeric page types to destinations. The share button runs
 * the page's getShareInfo and feeds the result into shareByApp.
 */
package com.qualeria.culturalVariant.customView.webView;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.API.JumpMethod;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.application.StaticBean;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.customView.GigPicView.PictureViewFra;
import com.qualeria.culturalVariant.entity.ShareInfoBean;
import com.qualeria.culturalVariant.mvc.view.User.PayActivity;
import com.qualeria.culturalVariant.network.NetUtil;
import com.qualeria.culturalVariant.util.ContentUtil;
import com.qualeria.culturalVariant.util.MyUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeJavascriptInterface {

	/**
	 * The hosting activity. Page script changes its title, back and commit views, and several
	 * methods check whether it is a NativeWebViewActivity to reach its webview and URL.
	 */
	private BaseMvcActivity context;
	/**
	 * Gives the current page URL when the activity is not a NativeWebViewActivity, and loads the
	 * city switch page.
	 */
	private WebView web_view;
	private String TAG = "JavascriptInterface_new";
	// 1.创建JS接口类
	public NativeJavascriptInterface(BaseMvcActivity context, WebView webview) {
		this.context = context;
		this.web_view = webview;
	}


	// nv_received 更换导航栏标题
	@JavascriptInterface
	public void changeNavTitle(final String navTitle) {

		Log.i(TAG , "changeNavTitle==  "+navTitle);

		// Both the activity and its title view are checked before posting, so a call with no title
		// view does nothing.
		if(context!=null&&context.titleTv!=null) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					context.titleTv.setText(navTitle);
				}
			});
		}


	}

	@JavascriptInterface
	public void updateShopPath(String shopPath,String dataType) {
		if(shopPath!=null){
			// commit writes the preference synchronously; a null shopPath leaves the stored value
			// as it is.
			MyApplication.sharepref.edit().putString("shopPath",shopPath).commit();
		}
	}


	// 隐藏/显示原生页面右上角分享按钮  js中调用原生方法
	@JavascriptInterface
	public void setAppShareButtonStatus(final boolean isShow) {

		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only a NativeWebViewActivity gets the share button, because the click handler
				// needs its webview; any other activity, or isShow false, hides the button.
				if (isShow && context instanceof NativeWebViewActivity) {
					context.commitRv.setVisibility(View.VISIBLE);
					context.commitIv.setVisibility(View.GONE);
					context.commitTv.setVisibility(View.VISIBLE);
					context.commitTv.setText("分享");
					context.commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
						@Override
						public void onComplete(RippleView rippleView) {

							((NativeWebViewActivity) context).webview.evaluateJavascript("javascript:getShareInfo()", new ValueCallback<String>() {
								@Override
								public void onReceiveValue(String s) {
									// An empty script result is reported with a toast that sharing
									// is unsupported.
									if(!MyUtil.hasText(s)){
										ContentUtil.makeToast(context,"当前手机版本不支持分享");
									}else {
										// evaluateJavascript delivers the result JSON-encoded, so
										// a string comes back quoted and escaped. For example, a
										// result written as the quoted text {\"title\":\"a\"}
										// loses its backslashes here, and substring then drops the
										// outer quotes to leave {"title":"a"}.
										String shareStr =  s.replaceAll("\\\\", "");
										shareStr = shareStr.substring(1,shareStr.length() - 1);

										ContentUtil.makeLog("webview",""+shareStr);
										shareByApp(shareStr);
									}

								}
							});


						}
					});

				} else {
					context.commitRv.setVisibility(View.GONE);
				}
			}
		});

	}


	// shareByApp  页面分享  调用js方法中的getShareInfo
	@JavascriptInterface
	public void shareByApp(String json) {
		try {
			// title, desc, imgUrl and link must all be present, because getString throws
			// JSONException for a missing key; the catch only prints it and nothing is shared.
			// Only addIntegral is optional.
			JSONObject jsonObject = new JSONObject(json);
			ShareInfoBean shareInfoBean = new ShareInfoBean();
			shareInfoBean.setTitle(jsonObject.getString("title"));
			shareInfoBean.setDesc(jsonObject.getString("desc"));
			shareInfoBean.setImageUri(jsonObject.getString("imgUrl"));
			if (jsonObject.has("addIntegral")) {
				shareInfoBean.setAddIntegral(jsonObject.getString("addIntegral"));
			}
			// An empty link falls back to the URL of a NativeWebViewActivity; for other activities
			// the bean gets no link.
			if(MyUtil.hasText(jsonObject.getString("link"))) {
				shareInfoBean.setLink(jsonObject.getString("link"));
			}else{
				if(context instanceof NativeWebViewActivity){
					shareInfoBean.setLink(((NativeWebViewActivity)context).url);
				}
			}
			JumpMethod.jumpShare(context,shareInfoBean);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 支付
	 * @param id
	 */
	@JavascriptInterface
	public void appOrderPay(String id) {

		// The pay screen replaces this page: it is started and then the current activity is
		// finished.
		Intent in = new Intent(context, PayActivity.class);
		in.putExtra("id", id);
		context.startActivityHasAnim(in);
		context.finishHasAnim();
	}


	// 当前网络状态    js中调用原生方法
	@JavascriptInterface
	public int currentNetworkState() {
		int result = 0;
		// Returns 1 for Wi-Fi, 2 for any other connection and 0 for none; Wi-Fi is tested first,
		// so it takes precedence.
		if (NetUtil.isWifiConnected()) {
			result = 1;
		} else if (NetUtil.isNetworkConnected()) {
			result = 2;
		}else{
			result = 0;
		}

		Log.i(TAG , "currentNetworkState==  "+result);
		return result;
	}

	@JavascriptInterface
	public String appsdk_getUserInfo() {
		// When no user is logged in, an empty string is returned instead of JSON.
		if(!MyApplication.islogin()){
			return "";
		}
		Log.i(TAG , "appsdk_getUserInfo==  ");

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userId", MyApplication.getUserinfo().getUserId());
			jsonObject.put("userName", MyApplication.getUserinfo().getUserName());
			if(MyApplication.locationInfo!=null){
				// Coordinates, app version and SDK level are stored as strings here, while
				// getUserInfo stores latitude, longitude and version as raw values.
				jsonObject.put("userLat", MyApplication.locationInfo.getLatitude()+"");
				jsonObject.put("userLon", MyApplication.locationInfo.getLongitude()+"");
			}
			jsonObject.put("platform", "android");
			jsonObject.put("appVersion", MyApplication.getVersion()+"");
			jsonObject.put("sysVersion", Build.VERSION.SDK_INT+"");
			Log.i(TAG , "appsdk_getUserInfo  ==  "+jsonObject.toString());

		} catch (Exception e) {
			// A failure partway through still returns the keys put so far.
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	// 获取用户信息
	@JavascriptInterface
	public String getUserInfo() {
		if(!MyApplication.islogin()){
			return "";
		}
		Log.i(TAG , "getUserInfo  ==  ");

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userId", MyApplication.getUserinfo().getUserId());
			jsonObject.put("userName", MyApplication.getUserinfo().getUserName());
			if(MyApplication.locationInfo!=null){
				jsonObject.put("userLat", MyApplication.locationInfo.getLatitude());
				jsonObject.put("userLon", MyApplication.locationInfo.getLongitude());
			}
			jsonObject.put("platform", "android");
			jsonObject.put("appVersion", MyApplication.getVersion());
			jsonObject.put("sysVersion", Build.VERSION.SDK_INT+"");
			// Besides the fields of appsdk_getUserInfo, this adds jwtStr from the user info.
			jsonObject.put("jwtStr", MyApplication.getUserinfo().getJwtStr()+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 不记录令牌内容
		Log.i(TAG , "getUserInfo  ==  keys "+jsonObject.length());

		return jsonObject.toString();
	}

	// 在新的网页页面中打开地址
	@JavascriptInterface
	public void accessDetailPageByApp(String url) {

		Intent intent = new Intent();
		intent.setClass(context,NativeWebViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}


	// 预定成功之后跳转   js中调用原生方法
	@JavascriptInterface
	public void appPageJumpAfterBooking(int type) {
        // Both branches finish the page, so every type has the same result.
        if (type == 1) {
            context.finishHasAnim();
        } else {
            context.finishHasAnim();
        }
	}


	// 跳转到原生App页面  js中调用原生方法
	@JavascriptInterface
	public int accessAppPage(int type){
		// Delegates with an empty entityId, so the types that need an id (3, 4, 5 and 9) return 0
		// through this overload.
		return accessAppPage( type , "");
	}


	// 跳转到原生App页面  js中调用原生方法
	@JavascriptInterface
	public int accessAppPage(int type, String entityId ) {
		// originType is set before dispatch, so it becomes "101" even when the call returns 0.
		StaticBean.originType = "101";
		// Returns 1 once a destination is started, and 0 for an unknown type or a missing required
		// id. For example, type 4 with entityId "" returns 0 without navigating.
		switch (type) {
            case 1:  // 跳转到某一个活动  传递活动Id
                JumpMethod.jumpEventDetail(context, entityId);
                break;
            case 2: // 跳转到空间详情
                JumpMethod.jumpSpaceDetail(context, entityId);
                break;
            case 3: // 跳转到会议室详情
                if (!MyUtil.hasText(entityId)) {
                    return 0;
                }
                JumpMethod.jumpRoomDetail(context, entityId);
                break;
            case 4: // 跳转筛选之后的活动列表
                if (!MyUtil.hasText(entityId)) {
                    return 0;
                }
                JumpMethod.jumpEventList(context, entityId);
                break;
            case 5: // 跳转到筛选后的空间列表
                if (!MyUtil.hasText(entityId)) {
                    return 0;
                }
                JumpMethod.jumpSpaceList(context, entityId);
                break;
            case 6: // 跳转到我的页面
                JumpMethod.jumpUserPage(context);
                break;
            case 7: // 跳转到我的活动预定列表
                // For cases 7 to 10 the return URL is the activity's current URL, else the
                // WebView's URL, else an empty string.
                if (context instanceof NativeWebViewActivity) {
                    JumpMethod.jumpOrderList(context, "101" ,((NativeWebViewActivity) context).getCurrentUrl());
                } else if (web_view != null && web_view.getUrl() != null ){
                    JumpMethod.jumpOrderList(context, "101" ,web_view.getUrl());
                }else{
                    JumpMethod.jumpOrderList(context, "101" ,"");
                }
                break;
            case 8: // 跳转到预订订单详情  传递订单ID
                if (context instanceof NativeWebViewActivity) {
                    JumpMethod.jumpEventOrderDetail(context, entityId, "101" ,((NativeWebViewActivity)context).getCurrentUrl());
                }else if (web_view != null && web_view.getUrl() != null) {
                    JumpMethod.jumpEventOrderDetail(context, entityId, "101" ,web_view.getUrl());
                }else{
                    JumpMethod.jumpEventOrderDetail(context, entityId, "101" ,"");
                }
                break;
            case 9: // 跳转到空间订单详情   传递订单ID
                if (!MyUtil.hasText(entityId)) {
                    return 0;
                }
                if (context instanceof NativeWebViewActivity) {
                    JumpMethod.jumpRoomOrderDetail(context, entityId, "101" ,((NativeWebViewActivity)context).getCurrentUrl());
                }else if (web_view != null && web_view.getUrl() != null) {
                    JumpMethod.jumpRoomOrderDetail(context, entityId, "101" ,web_view.getUrl());
                }else{
                    JumpMethod.jumpRoomOrderDetail(context, entityId, "101" ,"");
                }
                break;
            case 10: // 跳转到登陆页面   传递跳转回的地址链接  在登陆之后跳转到该链接
                if (context instanceof NativeWebViewActivity) {
                    MyApplication.isloginAndToLoginWebView(context,entityId, "101" ,((NativeWebViewActivity) context).getCurrentUrl());
                }else if (web_view != null && web_view.getUrl() != null ){
                    MyApplication.isloginAndToLoginWebView(context, entityId, "101" , web_view.getUrl());
                }else{
                    MyApplication.isloginAndToLoginWebView(context, entityId, "101" , "");
                }
                break;
            case 11: // 跳转到广场
                JumpMethod.jumpSquare(context);
                break;
            case 12: // 跳转到日历
                JumpMethod.jumpCalendar(context);
                break;
            case 13: //类别筛选，之后同样启动首页
                // There is no break here: after the filtered list, control falls into case 14 and
                // the home page is launched as well.
                JumpMethod.jumpFilterEventList(context, entityId, "文化活动");
            case 14: // 启动首页
                JumpMethod.jumpHomePage(context);
                break;
            case 100: // 关闭当前页面    页面跳转失败的时候  关闭当前页面跳转到其他页面
                // Uses plain finish rather than the finishHasAnim used elsewhere in this class.
                context.finish();
                break;
            default:
                return 0;
		}

		return 1;
	}

	// 获取用户地理位置信息  js中调用原生方法
	@JavascriptInterface
	public String getUserGeoLocation() {
		JSONObject jsonObject = new JSONObject();
		try {

			// authStatus reflects only whether locationInfo is set: "1" when it is present, "0"
			// otherwise.
			if(MyApplication.locationInfo != null){
				jsonObject.put("authStatus", "1");  //0为未授权   1为已授权
			}else{
				jsonObject.put("authStatus", "0");
			}

			if(MyApplication.locationInfo != null){
				jsonObject.put("userLat", MyApplication.locationInfo.getLatitude()+"");  //纬度
				jsonObject.put("userLon", MyApplication.locationInfo.getLongitude()+""); //经度
				jsonObject.put("cityName", MyApplication.locationInfo.getCity()+"");  //登录城市
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Unlike the other getters, this returns null on failure instead of partial JSON.
			return null;
		}

		return jsonObject.toString();
	}


	// 获取设备信息   js中调用原生方法
	@JavascriptInterface
	public String getDeviceInfo() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("platform", "android");  //平台号   iOS平台传递iOS
			// The version carries a "v" prefix, and sysVersion is the release string rather than
			// the SDK number used in the user info methods.
			jsonObject.put("appVersion", "v" + MyApplication.getVersion());  // app版本
			jsonObject.put("sysVersion", android.os.Build.VERSION.RELEASE);  //系统版本
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonObject.toString();
	}


	// 返回用户是否登录  true 为登陆  false 为未登陆
	@JavascriptInterface
	public boolean userIsLogin() {
		return (MyApplication.islogin());
	}

	// 返回用户是否登录  true 为登陆  false 为未登陆
	@JavascriptInterface
	public boolean appsdk_UserIsLogin() {
		return (MyApplication.islogin());
	}

	// 查看大图  传递当前图片地址与所有图片地址
	@JavascriptInterface
	public boolean appPhotoBrowser(String lookImage,String photoUrl) {
		// Image URLs are separated by semicolons. "a.jpg;b.jpg" with lookImage "b.jpg" opens at
		// position 1, and an image not in the list opens at 0. String.split drops trailing empty
		// strings, so only input made of semicolons alone gives length 0 and returns false.
		String[] img = photoUrl.split(";");
		if(img.length == 0){
			return false;
		}

		ArrayList<String> imgLists = new ArrayList(Arrays.asList(img));
		int position = imgLists.indexOf(lookImage);
		Intent in = new Intent(context, PictureViewFra.class);
		in.putExtra("ImgList", imgLists);
		if(position >= 0){
			in.putExtra("position",position);
		}else{
			in.putExtra("position",0);
		}
		context.startActivityHasAnim3(in);

		return true;
	}

	// 退出登录
	@JavascriptInterface
	public void appUserLogout() {
		// Preferences are cleared first and "hasQuit" is broadcast afterwards, so receivers
		// already see the logged-out state.
		MyApplication.clearPref();
		// 发广播通知退出登录
		Intent intent = new Intent("hasQuit");
		context.sendBroadcast(intent);
	}

	// 修改appWeb导航栏返回按钮的内容是关闭还是城市切换  1 城市切换  2关闭
	@JavascriptInterface
	public void changeAppBackButtonStyleWithStyle(final String type,final String cityName) {
		// Type "1" shows a down arrow and the city name, and a tap loads the city switch page in
		// web_view. Type "2" shows only a close icon, and a tap finishes the page. Any other type
		// changes nothing.
		if("1".equals(type)){
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					context.backRv.setVisibility(View.VISIBLE);
					context.backIv.setVisibility(View.VISIBLE);
					context.backTv.setVisibility(View.VISIBLE);

					context.backIv.setImageResource(R.mipmap.arrow_new_down);
					context.backTv.setText(""+cityName);
					// A single line keeps a long city name from wrapping inside the bar.
					context.backTv.setSingleLine(true);
					context.backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
						@Override
						public void onComplete(RippleView rippleView) {
							web_view.loadUrl("http://culture-cloud.example/citySwitch/citySwitchPage.do");
						}
					});
				}
			});

		}else if("2".equals(type)){
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					context.backRv.setVisibility(View.VISIBLE);
					context.backIv.setVisibility(View.VISIBLE);
					context.backTv.setVisibility(View.GONE);
					context.backIv.setImageResource(R.mipmap.icon_present_close_white_x);
					context.backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
						@Override
						public void onComplete(RippleView rippleView) {
							context.finishHasAnim2();

						}
					});
				}
			});

		}

	}
}
