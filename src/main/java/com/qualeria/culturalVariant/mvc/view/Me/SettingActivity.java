/*
 * Offers a password change and a logout. Logout first asks the server to unbind the device's push
 * registration. The local sign-out in quit runs whether that request succeeds or fails.
 */
package com.qualeria.culturalVariant.mvc.view.Me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.customView.CommitRippleView;
import com.qualeria.culturalVariant.mvc.model.User.UnBindPushInfoModel;
import com.qualeria.culturalVariant.mvc.view.Account.FixPswActivity;
import com.qualeria.culturalVariant.theThird.AliPush.AliPushInit;
import com.qualeria.culturalVariant.util.ContentUtil;

/**
 * 设置：修改密码、退出登录
 */
public class SettingActivity extends BaseMvcActivity {

    private RelativeLayout fixPswRl;
    private CommitRippleView quitRv;
    private UnBindPushInfoModel unBindPushInfoModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_setting;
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
        titleTv.setText("设置");
        fixPswRl = (RelativeLayout) findViewById(R.id.setting_fixpsw_rl);
        quitRv = (CommitRippleView) findViewById(R.id.quit_rv);
        unBindPushInfoModel = new UnBindPushInfoModel();
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        fixPswRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the password screen without finishing this one.
                startActivityHasAnim(new Intent(SettingActivity.this, FixPswActivity.class));
            }
        });
        //退出登录
        quitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Sends the user id with the push service's device id, so both getUserinfo() and
                // sPushService must be set up by this point.
                requestNetWorkData(unBindPushInfoModel.post(MyApplication.getUserinfo().getUserId(), AliPushInit.sPushService.getDeviceId()), unBindPushInfoModel.TAG);
            }
        });
    }

    @Override
    protected void initialized() {

    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        if (tag.equals(unBindPushInfoModel.TAG)) {
            quit();
        }
    }

    @Override
    public void loadDataError(Throwable error, String tag) {
        // The base error handling runs first; the local logout then still happens, so the user is
        // never stuck signed in.
        super.loadDataError(error, tag);
        if (tag.equals(unBindPushInfoModel.TAG)) {
            quit();
        }
    }

    /**
     * Unbinds the push account, clears stored preferences, broadcasts "hasQuit" for any registered
     * receivers, shows a toast, then closes this screen.
     */
    private void quit() {
        AliPushInit.unBindAccount();
        MyApplication.clearPref();
        sendBroadcast(new Intent("hasQuit"));
        ContentUtil.makeToast(SettingActivity.this, "已退出登录");
        finishHasAnim();
    }
}
