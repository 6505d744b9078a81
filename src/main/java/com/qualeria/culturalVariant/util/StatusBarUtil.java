/*
 * Adjusts the status bar of an activity's window: dark icons from Android 6.0 on and a solid
 * colour from Android 5.0 on. On older versions both methods do nothing.
 */
package com.qualeria.culturalVariant.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * 状态栏深色图标（浅色模式），Android 6.0 起
     */
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // ORing into the current flags keeps any other system UI flags already set.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 状态栏颜色（颜色资源 id），Android 5.0 起
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag is cleared and the background-drawing flag is added because the
            // window only paints a status bar colour when it draws the system bar backgrounds
            // itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // colorId is a colour resource id, not a colour value.
            window.setStatusBarColor(activity.getResources().getColor(colorId));
        }
    }
}
