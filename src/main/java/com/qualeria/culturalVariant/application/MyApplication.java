/*
 * Sets up process-wide state when the app starts and serves it through static members: the
 * preferences store, the image loader with its two display option sets, the shared StaticBean, and
 * the last known location. The logged-in user is kept in those preferences as Gson JSON under one
 * key, plus the user id under a second key. putPref, getUserinfo and clearPref keep the two keys
 * in step, and every login check reads back through getUserinfo. onCreate must run before the
 * static helpers other than getImageOptions, since they rely on the instance or sharepref it sets.
 * When nobody is logged in, the login helpers open the login screen with the caller's origin.
 */
package com.qualeria.culturalVariant.application;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.entity.UserBean;
import com.qualeria.culturalVariant.mvc.view.Account.LoginPswActivity;
import com.qualeria.culturalVariant.theThird.AliPush.AliPushInit;
import com.qualeria.culturalVariant.util.MyUtil;

import java.util.List;

public class MyApplication extends Application {

    /**
     * Preference key of the user JSON; putPref, getUserinfo and clearPref must all use the same
     * key.
     */
    private static final String USER_KEY = "UserInfo_Json";

    /**
     * Set in onCreate and null before it, so getContext and every helper that uses instance need
     * the Application to be created first.
     */
    private static MyApplication instance;
    public static SharedPreferences sharepref;
    public static ImageLoader imageLoader;
    public static DisplayImageOptions imgOptions;
    public static DisplayImageOptions headImgOptions;
    /**
     * Created when the class loads, so it exists even before onCreate; screens share its fields
     * for the life of the process.
     */
    public static StaticBean staticBean = new StaticBean();
    /**
     * Null until initLocation finds a position, and it stays null without the permission or a last
     * known fix.
     */
    public static LocationInfo locationInfo;

    /** The last known position, with the city where Android's Geocoder can name it. */
    public static class LocationInfo {
        private final double latitude;
        private final double longitude;
        private final String city;

        public LocationInfo(double latitude, double longitude, String city) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.city = city;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getCity() {
            return city;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The private "UserInfo" file holds the login state; every preference helper below reads
        // or writes it.
        sharepref = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        imageLoader = ImageLoader.getInstance();
        // The image loader must be initialised once before any display call; this uses the default
        // configuration.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        imgOptions = getImageOptions();
        // Avatar options: the default head picture stands in while loading, for an empty URI and
        // on failure, with both caches on.
        headImgOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_head)
                .showImageForEmptyUri(R.mipmap.default_head)
                .showImageOnFail(R.mipmap.default_head)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        AliPushInit.initCloudChannel(this);
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Returns a new options object on each call. RGB_565 takes 2 bytes per pixel against 4 for
     * ARGB_8888, so bitmaps use half the memory; no placeholder images are set.
     */
    public static DisplayImageOptions getImageOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Returns the versionName from the package manager, or an empty string if the app's own
     * package is not found.
     */
    public static String getVersion() {
        try {
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Reads the position from Android's LocationManager, when the location permission is granted.
     */
    public static void initLocation() {
        // Without fine location permission, the method returns and leaves locationInfo as it was.
        if (instance.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) instance.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // Keeps the newest fix among the enabled providers and skips providers with none. For
        // example, gps at time 1000 and network at 1500 gives network's fix.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        // No provider has a fix, so locationInfo is left untouched.
        if (location == null) {
            return;
        }
        String city = null;
        try {
            // Asks for at most one address. If any exception is thrown, city stays null, but the
            // coordinates are still recorded.
            List<Address> addresses = new Geocoder(instance).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                // getLocality can itself return null, so city may be null even when an address is
                // found.
                city = addresses.get(0).getLocality();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        locationInfo = new LocationInfo(location.getLatitude(), location.getLongitude(), city);
    }

    /** Keeps the logged-in user. */
    public static void putPref(UserBean.userinfo userinfo) {
        // The user id is also written on its own under "userid", which WebViewUtil reads directly.
        // commit writes synchronously.
        sharepref.edit()
                .putString(USER_KEY, new Gson().toJson(userinfo))
                .putString("userid", userinfo.getUserId())
                .commit();
    }

    /** The logged-in user, or null when nobody is logged in. */
    public static UserBean.userinfo getUserinfo() {
        String json = sharepref.getString(USER_KEY, null);
        // A missing key means logged out; each call parses a new userinfo from the stored JSON.
        return json == null ? null : new Gson().fromJson(json, UserBean.userinfo.class);
    }

    public static void clearPref() {
        // Removes both keys together so islogin turns false; other preferences stay.
        sharepref.edit().remove(USER_KEY).remove("userid").commit();
    }

    public static boolean islogin() {
        return getUserinfo() != null;
    }

    /** Real-name check passed: user type "2" (已认证). */
    public static boolean isRealCheck() {
        UserBean.userinfo user = getUserinfo();
        return user != null && "2".equals(user.getUserType());
    }

    /** Team check passed: the user has a team of more than zero members. */
    public static boolean isTeamCheck() {
        UserBean.userinfo user = getUserinfo();
        // The team size is a string. It counts only if it passes MyUtil.hasText and is not "0", so
        // "3" passes and "0" fails.
        return user != null && MyUtil.hasText(user.getTeamUserSize()) && !"0".equals(user.getTeamUserSize());
    }

    /**
     * True when logged in; otherwise opens the login screen with the given origin and returns false.
     */
    public static boolean isloginAndToLogin(Context context, String originType, String originUrl) {
        if (islogin()) {
            return true;
        }
        // The origin values go with the intent as extras, so the login screen knows where it was
        // opened from.
        Intent intent = new Intent(context, LoginPswActivity.class);
        intent.putExtra("originType", originType);
        intent.putExtra("originUrl", originUrl);
        startLogin(context, intent);
        return false;
    }

    /**
     * As isloginAndToLogin, and the login screen loads url in the web page once logged in.
     */
    public static boolean isloginAndToLoginWebView(Context context, String url, String originType, String originUrl) {
        if (islogin()) {
            return true;
        }
        Intent intent = new Intent(context, LoginPswActivity.class);
        // The only difference from isloginAndToLogin is this extra "url".
        intent.putExtra("url", url);
        intent.putExtra("originType", originType);
        intent.putExtra("originUrl", originUrl);
        startLogin(context, intent);
        return false;
    }

    /**
     * One of the app's activities gets the fade transition. Any other context, such as the
     * application, needs FLAG_ACTIVITY_NEW_TASK, because starting an activity outside an activity
     * context requires a new task.
     */
    private static void startLogin(Context context, Intent intent) {
        if (context instanceof BaseMvcActivity) {
            ((BaseMvcActivity) context).startActivityHasAnim2(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
