package com.qualeria.culturalVariant.mvc.view.Calendar;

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
import com.qualeria.culturalVariant.mvc.model.Calendar.CalendarEventListModel;
import com.qualeria.culturalVariant.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 文化日历：今天（yyyy-MM-dd）的活动，CalendarEventListModel
 */
public class CalendarActivity extends BaseMvcActivity {

    private CalendarEventListModel calendarEventListModel;
    private ListView listView;
    private String today;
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
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        try {
            titleTv.setText(today + " 星期" + DateUtils.formatFractionalPart(DateUtils.dayForWeek(today)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        listView = (ListView) findViewById(R.id.list_lv);
        calendarEventListModel = new CalendarEventListModel();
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
                JumpMethod.jumpEventDetail(CalendarActivity.this, list.get(position).getActivityId());
            }
        });
    }

    @Override
    protected void initialized() {
        MyApplication.LocationInfo location = MyApplication.locationInfo;
        requestNetWorkData(calendarEventListModel.post(MyApplication.sharepref.getString("userid", ""), today, null,
                location == null ? null : "" + location.getLatitude(),
                location == null ? null : "" + location.getLongitude(), "0", "20"),
                calendarEventListModel.TAG);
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
        if (tag.equals(calendarEventListModel.TAG)) {
            EventListBean bean = (EventListBean) data;
            if ("1".equals(bean.getStatus()) && bean.getData() != null) {
                setList(bean.getData());
            }
        }
    }
}
