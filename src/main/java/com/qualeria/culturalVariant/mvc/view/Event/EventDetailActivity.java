/*
 * Shows an event's name, taken either from an EventDetailBean passed in the "bean" extra or from
 * an EventDetailModel request built from the "id" extra and the stored user id. Both sources end
 * in setData, so the screen fills the same way whichever is used. setupViews creates the model and
 * finds the name view, and initialized and loadDataSuccess both depend on them. Replies are
 * matched by the model's TAG.
 */
package com.qualeria.culturalVariant.mvc.view.Event;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.entity.EventDetailBean;
import com.qualeria.culturalVariant.mvc.model.Event.EventDetailModel;

/**
 * 活动详情：网页传来的 bean，或按 id 请求 EventDetailModel
 */
public class EventDetailActivity extends BaseMvcActivity {

    private EventDetailModel eventDetailModel;
    private TextView nameTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_detail;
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
        titleTv.setText("活动详情");
        nameTv = (TextView) findViewById(R.id.detail_name_tv);
        eventDetailModel = new EventDetailModel();
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
    }

    @Override
    protected void initialized() {
        // A bean passed in the intent skips the network request entirely.
        if (getIntent().hasExtra("bean")) {
            setData((EventDetailBean) getIntent().getSerializableExtra("bean"));
        } else {
            String userId = MyApplication.sharepref.getString("userid", "");
            // The user id is an empty string when none is stored, and a missing "id" extra is
            // passed on as null.
            requestNetWorkData(eventDetailModel.post(getIntent().getStringExtra("id"), userId), eventDetailModel.TAG);
        }
    }

    private void setData(EventDetailBean bean) {
        // A bean without data leaves the name view unchanged.
        if (bean.getData() != null) {
            nameTv.setText(bean.getData().getActivityName());
        }
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        // Replies under any other tag are ignored.
        if (tag.equals(eventDetailModel.TAG)) {
            setData((EventDetailBean) data);
        }
    }
}
