/*
 * Turns a yyyy-MM-dd date into a weekday number from 1 for Monday to 7 for Sunday, and turns that
 * number into its Chinese weekday character.
 */
package com.qualeria.culturalVariant.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {

    /**
     * 日期（yyyy-MM-dd）是星期几：1 周一 ... 7 周日
     */
    public static int dayForWeek(String date) throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        int day = c.get(Calendar.DAY_OF_WEEK) - 1;
        // Calendar counts Sunday as 1, so subtracting one leaves Sunday at 0, which is then moved
        // to 7.
        return day == 0 ? 7 : day;
    }

    /**
     * 1..7 转为 一..六、日
     */
    public static String formatFractionalPart(int week) {
        // Only 1 to 7 index into the seven characters; any other value throws.
        return String.valueOf("一二三四五六日".charAt(week - 1));
    }
}
