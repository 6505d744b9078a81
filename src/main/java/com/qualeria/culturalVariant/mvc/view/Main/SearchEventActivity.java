/*
 * Shows a list of events and opens an event's detail when a row is tapped. initialized either
 * shows a list passed in the "list" extra or calls requestList. Subclasses override requestList to
 * pick the model and arguments, and it stores the request's tag in listTag, the only tag
 * loadDataSuccess accepts. Subclasses also override getScreenTitle, which setupViews reads once.
 */
package com.qualeria.culturalVariant.mvc.view.Main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.API.EventMethod;
import com.qualeria.culturalVariant.API.JumpMethod;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.entity.EventListBean;
import com.qualeria.culturalVariant.mvc.model.App.SearchEventListModel;

import java.util.ArrayList;

/**
 * 活动列表：传来的 list，或按 keyword 请求 SearchEventListModel。EventFilterActivity and
 * CalendarActivity show their lists through it, each with its own title and request.
 */
public class SearchEventActivity extends BaseMvcActivity {

    /**
     * Set by requestList before the request goes out. It stays null when the list comes from the
     * intent, and then no reply matches.
     */
    protected String listTag;
    private ListView listView;
    /**
     * Rows on screen. A clicked position indexes into this list, which setList keeps in step with
     * the adapter by replacing both together.
     */
    private ArrayList<EventListBean.DataInfo> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_list;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        titleTv.setText(getScreenTitle());
        listView = (ListView) findViewById(R.id.list_lv);
    }

    protected String getScreenTitle() {
        // The default title; subclasses return their own, and it is read only in setupViews.
        return "活动列表";
    }

    /** The position as the models take it: latitude and longitude text, or nulls when unknown. */
    protected static String[] latLon() {
        MyApplication.LocationInfo location = MyApplication.locationInfo;
        // For example, a location at 31.2, 121.5 gives {"31.2", "121.5"}, and with no location
        // both entries are null.
        return location == null ? new String[]{null, null}
                : new String[]{"" + location.getLatitude(), "" + location.getLongitude()};
    }

    /** Asks for the list, under listTag. */
    protected void requestList() {
        // A new model is created on each call, and its TAG is what identifies the reply.
        SearchEventListModel model = new SearchEventListModel();
        listTag = model.TAG;
        String[] latLon = latLon();
        // The default request sends the "keyword" extra, the position, and fixed "0" and "20"
        // arguments.
        requestNetWorkData(model.post(getIntent().getStringExtra("keyword"), latLon[0], latLon[1], "0", "20"), listTag);
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JumpMethod.jumpEventDetail(SearchEventActivity.this, list.get(position).getActivityId());
            }
        });
    }

    @Override
    protected void initialized() {
        if (getIntent().hasExtra("list")) {
            // A passed list is shown as it is and no request is made. The cast from the
            // Serializable extra is unchecked.
            setList((ArrayList<EventListBean.DataInfo>) getIntent().getSerializableExtra("list"));
        } else {
            requestList();
        }
    }

    private void setList(ArrayList<EventListBean.DataInfo> data) {
        list = data;
        ArrayList<String> names = new ArrayList<>();
        for (EventListBean.DataInfo info : list) {
            names.add(EventMethod.eventListRow(info));
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        if (tag.equals(listTag)) {
            EventListBean bean = (EventListBean) data;
            // Only status "1" with non-null data replaces the rows; any other reply leaves them
            // unchanged.
            if ("1".equals(bean.getStatus()) && bean.getData() != null) {
                setList(bean.getData());
            }
        }
    }
}
