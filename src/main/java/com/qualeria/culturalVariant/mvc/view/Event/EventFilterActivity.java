/*
 * Lists the events under one tag, with the screen and row handling supplied by
 * SearchEventActivity. The title comes from the "title" extra. The request passes the "id" extra
 * first, then the current position and fixed "0" and "20" arguments.
 */
package com.qualeria.culturalVariant.mvc.view.Event;

import com.qualeria.culturalVariant.mvc.model.Event.EventListModel;
import com.qualeria.culturalVariant.mvc.view.Main.SearchEventActivity;

/**
 * 标签下的活动列表：extras id（标签 id）、title; shown as SearchEventActivity shows a list.
 */
public class EventFilterActivity extends SearchEventActivity {

    @Override
    protected String getScreenTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void requestList() {
        EventListModel model = new EventListModel();
        listTag = model.TAG;
        String[] latLon = latLon();
        requestNetWorkData(model.post(getIntent().getStringExtra("id"), null, null, null,
                latLon[0], latLon[1], "0", "20", null, null), listTag);
    }
}
