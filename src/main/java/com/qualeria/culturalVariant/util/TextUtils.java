/*
 * True when a string is non-null and has at least one character; whitespace counts.
 */
package com.qualeria.culturalVariant.util;

public class TextUtils {

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
