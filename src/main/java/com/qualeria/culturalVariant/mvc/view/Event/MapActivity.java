/*
 * Shows an address and its coordinates as plain text from the intent extras "address", "lat" and
 * "lon". No map is drawn and nothing is requested from the network. All the work happens in
 * setupViews, and the back button closes the screen with its animation.
 */
package com.qualeria.culturalVariant.mvc.view.Event;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.base.BaseMvcActivity;

/**
 * 地址与坐标（没有地图）
 */
public class MapActivity extends BaseMvcActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_map;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return false;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        titleTv.setText("地址");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        // getExtras is used directly, so this screen must be started with extras. A missing "lat"
        // or "lon" reads as 0.0, Bundle's default for doubles.
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.address_tv)).setText(extras.getString("address"));
        ((TextView) findViewById(R.id.latlon_tv)).setText("纬度: " + extras.getDouble("lat") + "\n经度: " + extras.getDouble("lon"));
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
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
    }
}
