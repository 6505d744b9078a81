/*
 * Shows a venue's name, either from a SpaceDetailBean passed in the intent or from a
 * SpaceDetailModel request by the "id" extra. Both paths end in setData.
 */
package com.qualeria.culturalVariant.mvc.view.Space;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.entity.SpaceDetailBean;
import com.qualeria.culturalVariant.mvc.model.Space.SpaceDetailModel;

/**
 * 场馆详情：网页传来的 bean，或按 id 请求 SpaceDetailModel
 */
public class SpaceDetailActivity extends BaseMvcActivity {

    private SpaceDetailModel spaceDetailModel;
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
        titleTv.setText("场馆详情");
        nameTv = (TextView) findViewById(R.id.detail_name_tv);
        spaceDetailModel = new SpaceDetailModel();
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
            setData((SpaceDetailBean) getIntent().getSerializableExtra("bean"));
        } else {
            // Reads the user id from preferences, falling back to "" when none is stored.
            String userId = MyApplication.sharepref.getString("userid", "");
            requestNetWorkData(spaceDetailModel.post(getIntent().getStringExtra("id"), userId), spaceDetailModel.TAG);
        }
    }

    private void setData(SpaceDetailBean bean) {
        // Null data leaves the name view as it was.
        if (bean.getData() != null) {
            nameTv.setText(bean.getData().getVenueName());
        }
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        if (tag.equals(spaceDetailModel.TAG)) {
            // Routes the reply through the same setData used for the intent bean.
            setData((SpaceDetailBean) data);
        }
    }
}
