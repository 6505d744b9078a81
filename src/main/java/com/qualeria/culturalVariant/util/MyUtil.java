package com.qualeria.culturalVariant.util;

public class MyUtil {

    /**
     * Callers rely on this returning true when s holds text (not null, not blank).
     */
    public static boolean isEmpty(String s) {
        return s != null && s.trim().length() > 0;
    }

    /**
     * 是否为数字（整数或小数）
     */
    public static boolean isNumeric(String s) {
        return s.matches("\\d+(\\.\\d+)?");
    }
}
