/*
 * Checks whether a process with the given name is among the running app processes.
 */
package com.qualeria.culturalVariant.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtils {

    /**
     * 进程 packageName 是否在运行
     */
    public static boolean isAppaLive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // This list may be null, which is treated the same as finding no match.
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                // Compares the whole process name, so a process named with a suffix such as
                // ":push" does not match its package name.
                if (packageName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
