/*
 * Opens the system's app-details settings page for the calling app, so the user can grant
 * permissions by hand.
 */
package com.qualeria.culturalVariant.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionUtil {

    /**
     * 打开本应用的系统设置页（手动授权）
     */
    public static void startAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI selects which app's details page opens.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }
}
