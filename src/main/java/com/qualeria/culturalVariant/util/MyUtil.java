package com.qualeria.culturalVariant.util;

public class MyUtil {

    /**
     * True when s holds text (not null, not blank).
     */
    public static boolean hasText(String s) {
        return s != null && s.trim().length() > 0;
    }

    /**
     * 是否为数字（整数或小数）
     */
    public static boolean isNumeric(String s) {
        return s.matches("\\d+(\\.\\d+)?");
    }
}
