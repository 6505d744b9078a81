/*
 * Lists the events for the current day by reusing SearchEventActivity's screen, row clicks and
 * reply handling, and overriding only the title and the request. The date is formatted once when
 * the activity is created, so the title and the request both use the same day.
 */
package com.qualeria.culturalVariant.mvc.view.Calendar;

import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.mvc.model.Calendar.CalendarEventListModel;
import com.qualeria.culturalVariant.mvc.view.Main.SearchEventActivity;
import com.qualeria.culturalVariant.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文化日历：今天（yyyy-MM-dd）的活动，CalendarEventListModel; shown as SearchEventActivity shows a list.
 */
public class CalendarActivity extends SearchEventActivity {

    /**
     * Formatted with the device's default time zone and locale, so the day is the local one.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Override
    protected String getScreenTitle() {
        try {
            return today + " 星期" + DateUtils.formatFractionalPart(DateUtils.dayForWeek(today));
        } catch (ParseException e) {
            e.printStackTrace();
            // If DateUtils cannot parse the date, the title falls back to empty instead of failing
            // the screen.
            return "";
        }
    }

    @Override
    protected void requestList() {
        CalendarEventListModel model = new CalendarEventListModel();
        listTag = model.TAG;
        String[] latLon = latLon();
        requestNetWorkData(model.post(MyApplication.sharepref.getString("userid", ""), today, null,
                latLon[0], latLon[1], "0", "20"), listTag);
    }
}
