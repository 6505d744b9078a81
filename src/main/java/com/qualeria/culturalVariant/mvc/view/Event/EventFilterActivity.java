package com.qualeria.culturalVariant.mvc.view.Event;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.API.JumpMethod;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.entity.EventListBean;
import com.qualeria.culturalVariant.mvc.model.Event.EventListModel;

import java.util.ArrayList;

/**
 * 标签下的活动列表：extras id（标签 id）、title
 */
public class EventFilterActivity extends BaseMvcActivity {

    private EventListModel eventListModel;
    private ListView listView;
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
        titleTv.setText(getIntent().getStringExtra("title"));
        listView = (ListView) findViewById(R.id.list_lv);
        eventListModel = new EventListModel();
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
                JumpMethod.jumpEventDetail(EventFilterActivity.this, list.get(position).getActivityId());
            }
        });
    }

    @Override
    protected void initialized() {
        MyApplication.LocationInfo location = MyApplication.locationInfo;
        requestNetWorkData(eventListModel.post(getIntent().getStringExtra("id"), null, null, null,
                location == null ? null : "" + location.getLatitude(),
                location == null ? null : "" + location.getLongitude(), "0", "20", null, null),
                eventListModel.TAG);
    }

    private void setList(ArrayList<EventListBean.DataInfo> data) {
        list = data;
        ArrayList<String> names = new ArrayList<>();
        for (EventListBean.DataInfo info : list) {
            names.add(info.getActivityName());
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        if (tag.equals(eventListModel.TAG)) {
            EventListBean bean = (EventListBean) data;
            if ("1".equals(bean.getStatus()) && bean.getData() != null) {
                setList(bean.getData());
            }
        }
    }
}
