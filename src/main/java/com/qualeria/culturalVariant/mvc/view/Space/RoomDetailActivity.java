/*
 * Shows a room's name, loaded by the "id" extra through RoomDetailModel once the screen is
 * initialized.
 */
package com.qualeria.culturalVariant.mvc.view.Space;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.entity.RoomDetailBean;
import com.qualeria.culturalVariant.mvc.model.Space.RoomDetailModel;

/**
 * 活动室详情：按 id 请求 RoomDetailModel
 */
public class RoomDetailActivity extends BaseMvcActivity {

    private RoomDetailModel roomDetailModel;
    private TextView nameTv;

    @Override
    protected int getLayoutId() {
        // Shares its layout with SpaceDetailActivity; only detail_name_tv is filled.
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
        titleTv.setText("活动室详情");
        nameTv = (TextView) findViewById(R.id.detail_name_tv);
        roomDetailModel = new RoomDetailModel();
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
        // A missing "id" extra is sent as null.
        requestNetWorkData(roomDetailModel.post(getIntent().getStringExtra("id")), roomDetailModel.TAG);
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        if (tag.equals(roomDetailModel.TAG)) {
            RoomDetailBean bean = (RoomDetailBean) data;
            // A reply without data leaves the name view untouched.
            if (bean.getData() != null) {
                nameTv.setText(bean.getData().getRoomName());
            }
        }
    }
}
