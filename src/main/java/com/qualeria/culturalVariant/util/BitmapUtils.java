/*
 * Helpers for image sizes and bitmaps: dp-to-pixel conversion, cleanup of image addresses, PNG
 * saving, centred square cropping and round clipping.
 */
package com.qualeria.culturalVariant.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5, so 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 图片地址：空或 "null" 时为 ""
     */
    public static String checkImgUrl(String url) {
        if (url == null || url.length() == 0 || "null".equals(url)) {
            return "";
        }
        return url;
    }

    /**
     * 指定尺寸的图片地址：a/b.jpg -> a/b_宽_高.jpg；没有扩展名的地址不变
     */
    public static String checkImgSizeUrl(String url, int width, int height) {
        int dot = url.lastIndexOf('.');
        // A dot at or before the last slash lies in a folder name or is absent, as in "a.b/c" or
        // "c", so no size is added.
        if (dot <= url.lastIndexOf('/')) {
            return url;
        }
        // For "a/b.jpg" at 100 by 80 this gives "a/b_100_80.jpg".
        return url.substring(0, dot) + "_" + width + "_" + height + url.substring(dot);
    }

    /**
     * 保存为 PNG 文件
     */
    public static void save(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            // Closing in finally releases the file even when compress or flush throws.
            out.close();
        }
    }

    /**
     * 短边缩放到 edgeLength，再从中间截取正方形
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int shortEdge = Math.min(w, h);
        // Scales so the short side equals edgeLength, using integer maths: a 400x300 bitmap with
        // edgeLength 150 becomes 200x150.
        int scaledW = w * edgeLength / shortEdge;
        int scaledH = h * edgeLength / shortEdge;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledW, scaledH, true);
        // Cuts out the centred square; in the 200x150 case the offsets are (200-150)/2 = 25 and 0.
        return Bitmap.createBitmap(scaled, (scaledW - edgeLength) / 2, (scaledH - edgeLength) / 2, edgeLength, edgeLength);
    }

    /**
     * 圆角为宽度一半（正方形图即圆形头像）
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // With a corner radius of half the width, a square bitmap becomes a circle.
        float radius = bitmap.getWidth() / 2f;
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        // SRC_IN keeps the bitmap's pixels only where the rounded shape was already drawn, which
        // leaves the corners transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
