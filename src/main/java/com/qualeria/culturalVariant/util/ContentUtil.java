/*
 * Thin wrappers that show a short toast and write a debug log line.
 */
package com.qualeria.culturalVariant.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 提示与日志
 */
public class ContentUtil {

    public static void makeToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void makeLog(String tag, String msg) {
        Log.d(tag, msg);
    }
}
