/*
 * Shows an ad image read from a file in the external cache directory, then moves on after 3
 * seconds or on a tap, whichever comes first. Both paths go through gotoHome, which cancels the
 * pending timer so a tap does not leave the timer to start the next screen again. onDestroy
 * cancels it too, so it cannot fire after the activity is gone. FirstPageActivity.homeScreen
 * decides the class of the next screen.
 */
package com.qualeria.culturalVariant.mvc.view.Main;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.base.BaseMvcActivity;

import java.io.File;

/**
 * 广告页：显示启动页保存的广告图，3 秒后或点击后进入引导页（首次打开）或首页
 */
public class AdverPageActivity extends BaseMvcActivity {

    private ImageView adverIv;
    private Handler handler = new Handler();
    /**
     * Kept as one field so the exact Runnable posted in initialized can be removed from the
     * handler later.
     */
    private Runnable gotoHome = new Runnable() {
        @Override
        public void run() {
            gotoHome();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_adverpage;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return false;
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
        adverIv = (ImageView) findViewById(R.id.adver_iv);
        File file = new File(getExternalCacheDir(), "fileName_adverImg");
        // If the file is missing or can't be decoded, decodeFile returns null and the image view
        // stays blank.
        adverIv.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
    }

    @Override
    protected void setListeners() {
        adverIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHome();
            }
        });
    }

    @Override
    protected void initialized() {
        handler.postDelayed(gotoHome, 3000);
    }

    private void gotoHome() {
        handler.removeCallbacks(gotoHome);
        // As the start screen goes on: the guide on first open, else home.
        startActivity(new Intent(this, FirstPageActivity.homeScreen()));
        finish();
        // Applies a fade in place of the default transition after finishing.
        this.overridePendingTransition(R.anim.activity_alphafrom, R.anim.activity_alphato);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(gotoHome);
        super.onDestroy();
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
    }
}
