/*
 * Signs a user in with a phone number and password through a chain of three network requests. The
 * password login returns a user id, that id fetches the profile, and the profile's id is posted
 * with the push device id. Each reply reaches loadDataSuccess, which tells the steps apart by
 * comparing `who` with the TAG each model gave to requestNetWorkData. The first two steps move on
 * only when the status is "0". The url, originType and originUrl read in setupViews go out with
 * the login request and are passed to the register and code-login screens by putOrigin.
 */
package com.qualeria.culturalVariant.mvc.view.Account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.application.StaticBean;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.customView.CommitRippleView;
import com.qualeria.culturalVariant.customView.CustomRippleView;
import com.qualeria.culturalVariant.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalVariant.entity.UserBean;
import com.qualeria.culturalVariant.mvc.model.Account.LoginPswModel;
import com.qualeria.culturalVariant.mvc.model.Account.UserInfoModel;
import com.qualeria.culturalVariant.mvc.model.User.FixPushInfoModel;
import com.qualeria.culturalVariant.theThird.AliPush.AliPushInit;
import com.qualeria.culturalVariant.util.ContentUtil;
import com.qualeria.culturalVariant.util.MD5Utils;
import com.qualeria.culturalVariant.util.MyUtil;
import com.qualeria.culturalVariant.util.StatusBarUtil;

public class LoginPswActivity extends BaseMvcActivity {

    private EditText telEt;
    private EditText pswEt;
    private CommitRippleView toCommitRv;
    private CustomRippleView checkNumRv;
    private CustomRippleView forgetRv;
    /**
     * There is one model per request step. Their TAG values are the only way loadDataSuccess knows
     * which reply has arrived, so each step needs a distinct model.
     */
    private LoginPswModel loginModel;
    private UserInfoModel userInfoModel;
    private FixPushInfoModel commitPushInfoModel;

    //跳转登陆界面时所带的url
    private String url;
    /**
     * The source of the login. setupViews resolves it once, and it is both sent with the login
     * request and forwarded by putOrigin.
     */
    private String originType;
    /**
     * Set to an empty string rather than left null when the intent lacks it, so the login post and
     * the forwarded intents always get a value.
     */
    private String originUrl;

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return true;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    /**
     * Besides returning the layout, this sets the status bar to light mode with the gray window
     * color.
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusBarColor(LoginPswActivity.this, R.color.windowBackground_gray);
        return R.layout.activity_account_login_psw;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // getExtras() is reached only after hasExtra succeeds, so it is non-null on this line.
        if (getIntent().hasExtra("url")) {
            url = getIntent().getExtras().getString("url");
        }

        // Precedence is StaticBean first, then the intent extra, then "1". For example, StaticBean
        // "2" with intent "3" gives "2"; with neither set the value is "1".
        if (StaticBean.originType != null) {
            originType = StaticBean.originType;
        } else if (getIntent().hasExtra("originType")) {
            originType = getIntent().getStringExtra("originType");
        } else {
            originType = "1";
        }

        if (getIntent().hasExtra("originUrl")) {
            originUrl = getIntent().getStringExtra("originUrl");
        } else {
            originUrl = "";
        }

        toolbar.setBackgroundColor(getResources().getColor(R.color.windowBackground_gray));
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.left_arrow_black);
        titleTv.setText("登录");
        titleTv.setTextColor(getResources().getColor(R.color.text_dark));
        commitRv.setVisibility(View.VISIBLE);
        commitTv.setVisibility(View.VISIBLE);
        commitTv.setText("注册");
        commitTv.setTextColor(getResources().getColor(R.color.text_dark));

        telEt = (EditText) findViewById(R.id.et1);
        pswEt = (EditText) findViewById(R.id.et2);
        toCommitRv = (CommitRippleView) findViewById(R.id.tocommit_rv);
        checkNumRv = (CustomRippleView) findViewById(R.id.login_checknum_rv);
        forgetRv = (CustomRippleView) findViewById(R.id.forget_psw_rv);

        loginModel = new LoginPswModel();
        userInfoModel = new UserInfoModel();
        commitPushInfoModel = new FixPushInfoModel();
        // Prefills the phone field with the last cached account. hasText skips the empty default,
        // leaving the field blank on first use.
        if (MyUtil.hasText(MyApplication.sharepref.getString("CacheAccount", ""))) {
            telEt.setText(MyApplication.sharepref.getString("CacheAccount", ""));
        }
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim2();
            }
        });
        //右上角注册
        commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // putOrigin carries the redirect url and origin data into the register screen.
                // Finishing here drops this screen from the back stack, so back from register does
                // not return to it.
                startActivityHasAnim2(putOrigin(new Intent(LoginPswActivity.this, RegisterActivity.class)));
                finishHasAnim2();
            }
        });
        //手机动态登录
        checkNumRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                startActivityHasAnim2(putOrigin(new Intent(LoginPswActivity.this, LoginCheckNumActivity.class)));
                finishHasAnim2();
            }
        });
        //忘记密码
        forgetRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Unlike register and code login, this screen is not finished and gets no origin
                // data, so the user comes back here after resetting the password.
                startActivityHasAnim(new Intent(LoginPswActivity.this, ForgetPswActivity.class));
            }
        });
        //登录
        toCommitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                String phoneNum = telEt.getText().toString();
                String psw = pswEt.getText().toString();
                // The phone number is checked before the password, so with both fields empty only
                // the phone toast shows. No request is sent until both have text.
                if (phoneNum == null || phoneNum.length() == 0) {
                    ContentUtil.makeToast(LoginPswActivity.this, "请输入手机号");
                } else if (psw == null || psw.length() == 0) {
                    ContentUtil.makeToast(LoginPswActivity.this, "请输入密码");
                } else {
                    // The password goes through MD5Utils.MD5 before the request, together with
                    // originType and originUrl.
                    requestNetWorkData(loginModel.post(phoneNum, MD5Utils.MD5(psw), originType, originUrl), loginModel.TAG);
                }
            }
        });
    }

    /**
     * Adds url only when it has text. originType and originUrl are always added, which is safe
     * because setupViews leaves both non-null. Returns the same intent so callers can chain it.
     */
    private Intent putOrigin(Intent intent) {
        if (MyUtil.hasText(url)) {
            intent.putExtra("url", url);
        }
        intent.putExtra("originType", originType);
        intent.putExtra("originUrl", originUrl);
        return intent;
    }

    @Override
    protected void initialized() {

    }

    @Override
    public void loadDataSuccess(Object data, String who) {
        // Both replies are cast to UserBean, and get(0) assumes a status of "0" comes with at
        // least one record.
        if (who.equals(loginModel.TAG)) {
            UserBean bean = (UserBean) data;
            if ("0".equals(bean.getStatus())) {
                // Only the user id is taken from the login reply; the profile request supplies the
                // full record that gets stored.
                requestNetWorkData(userInfoModel.post(bean.getData().get(0).getUserId()), userInfoModel.TAG);
            } else {
                ContentUtil.makeToast(LoginPswActivity.this, "登录失败");
            }
        } else if (who.equals(userInfoModel.TAG)) {
            UserBean bean = (UserBean) data;
            if ("0".equals(bean.getStatus())) {
                UserBean.userinfo userinfo = bean.getData().get(0);
                // The profile is stored and the push account bound before the push-info request
                // starts, so both are in place whatever that request returns.
                MyApplication.putPref(userinfo);
                AliPushInit.bindAccount(userinfo.getUserId());
                requestNetWorkData(commitPushInfoModel.post(userinfo.getUserId(), AliPushInit.sPushService.getDeviceId()), commitPushInfoModel.TAG);
                // The success toast appears as soon as the profile is saved. The screen still
                // waits for the push-info reply before it closes.
                ContentUtil.makeToast(LoginPswActivity.this, "登录成功");
            } else {
                ContentUtil.makeToast(LoginPswActivity.this, "登录失败");
            }
        } else if (who.equals(commitPushInfoModel.TAG)) {
            // The push-info reply's content is not checked; any success callback for it completes
            // the login. If a web view instance exists, it loads url when one was given and
            // otherwise reloads its current page.
            sendBroadcast(new Intent("hasLogin"));
            if (NativeWebViewActivity.instance != null && NativeWebViewActivity.instance.webview != null) {
                if (MyUtil.hasText(url)) {
                    NativeWebViewActivity.instance.webview.loadUrl(url);
                } else {
                    NativeWebViewActivity.instance.webview.reload();
                }
            }
            // The screen finishes only here, so a failed login or profile step leaves it open with
            // a toast.
            finishHasAnim2();
        }
    }

    @Override
    public void loadDataError(Throwable error, String who) {
        // The base handling runs first for every failure. Only a failed password request adds the
        // login-failed toast; profile and push-info failures get the base handling alone.
        super.loadDataError(error, who);
        if (who.equals(loginModel.TAG)) {
            ContentUtil.makeToast(LoginPswActivity.this, "登录失败");
        }
    }
}
