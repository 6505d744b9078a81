/*
 * Runs the new-user sign-up screen and, once sign-up succeeds, signs the user in automatically.
 * Every request goes through requestNetWorkData with a model's TAG, and loadDataSuccess matches
 * that tag to choose the next step. The steps form a chain: send SMS code, register, log in, fetch
 * the user profile, upload push info, then notify other screens and close. The fields phoneNum and
 * checkTel tie the code request to the later submit. The static ispost flag and the handler drive
 * the resend countdown from a background thread.
 */
package com.qualeria.culturalVariant.mvc.view.Account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.application.StaticBean;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.customView.CommitRippleView;
import com.qualeria.culturalVariant.customView.CustomRippleView;
import com.qualeria.culturalVariant.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalVariant.entity.RegisterBean;
import com.qualeria.culturalVariant.entity.ResultBean;
import com.qualeria.culturalVariant.entity.UserBean;
import com.qualeria.culturalVariant.mvc.model.Account.LoginPswModel;
import com.qualeria.culturalVariant.mvc.model.Account.RegisterModel;
import com.qualeria.culturalVariant.mvc.model.Account.SendCheckMsgRegisterModel;
import com.qualeria.culturalVariant.mvc.model.Account.UserInfoModel;
import com.qualeria.culturalVariant.mvc.model.User.FixPushInfoModel;
import com.qualeria.culturalVariant.theThird.AliPush.AliPushInit;
import com.qualeria.culturalVariant.util.ContentUtil;
import com.qualeria.culturalVariant.util.MD5Utils;
import com.qualeria.culturalVariant.util.MyUtil;
import com.qualeria.culturalVariant.util.StatusBarUtil;

import java.util.regex.Pattern;

public class RegisterActivity extends BaseMvcActivity {
    private EditText telEt, msgEt, nickEt, pswEt1, pswEt2;
    private RegisterModel registerModel;
    private FixPushInfoModel commitPushInfoModel;
    private SendCheckMsgRegisterModel sendCheckNumModel;
    private CommitRippleView toCommitRv;
    private CustomRippleView sendMsgRv;
    private TextView timeTv;
    /**
     * checkTel holds the number a code was actually sent to. It is set only when the SMS request
     * succeeds, and submit refuses any phone number that differs from it.
     */
    private String phoneNum, checkTel;
    /**
     * Static, so it is shared by every instance. It is set true when a code is requested and
     * cleared in onDestroy, and the countdown loop checks it on each step.
     */
    public static boolean ispost;
    private String url;
    private LoginPswModel loginModel;
    private UserInfoModel userInfoModel;
    private String originType,originUrl;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may update views the countdown thread cannot. arg1 carries the seconds left: any
     * non-zero value is shown and disables the send button, and 0 restores the button and its
     * label.
     */
    private Handler handler = new Handler() {//不能在线程中操作ui
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 != 0) {
                String timeNow = msg.arg1 + "秒";
                //设置不可点击
                sendMsgRv.setEnabled(false);
                sendMsgRv.setBackgroundResource(R.drawable.corner_gray_4dp_bt);
                timeTv.setText(timeNow);//实现60s倒数
                timeTv.setTextColor(getResources().getColor(R.color.text_dark));
            } else {
                sendMsgRv.setEnabled(true);
                sendMsgRv.setBackgroundResource(R.drawable.corner_system_4dp_bt);
                timeTv.setText("发送验证码");
                timeTv.setTextColor(getResources().getColor(R.color.google_white));
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this sets a light status bar in the gray window background
        // colour.
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusBarColor(this, R.color.windowBackground_gray);
        return R.layout.activity_account_register;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return true;
    }






    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // url is optional. When it is absent it stays null, and after login the web view is
        // reloaded instead of navigated.
        if (getIntent().hasExtra("url")) {
            url = getIntent().getExtras().getString("url");
        }
        // A value already held in StaticBean wins over the intent extra, and "1" is the fallback,
        // so originType has a value even when neither source supplies one.
        if(StaticBean.originType!=null){
            originType = StaticBean.originType;
        }else if (getIntent().hasExtra("originType")) {
            originType =  getIntent().getStringExtra("originType");
        } else {
            originType ="1";
        }

        // originUrl falls back to an empty string rather than null before it is passed to register
        // and login.
        if(getIntent().hasExtra("originUrl")){
            originUrl =  getIntent().getStringExtra("originUrl");
        }else {
            originUrl ="";
        }


        toolbar.setBackgroundColor(getResources().getColor(R.color.windowBackground_gray));
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.left_arrow_black);
        titleTv.setText("新用户注册");
        titleTv.setTextColor(getResources().getColor(R.color.text_dark));
        commitRv.setVisibility(View.VISIBLE);
        commitTv.setVisibility(View.VISIBLE);
        commitTv.setText("登录");
        commitTv.setTextColor(getResources().getColor(R.color.text_dark));

        telEt = (EditText) findViewById(R.id.et1);
        msgEt = (EditText) findViewById(R.id.et2);
        nickEt = (EditText) findViewById(R.id.et3);
        pswEt1 = (EditText) findViewById(R.id.et4);
        pswEt2 = (EditText) findViewById(R.id.et5);
        sendMsgRv = (CustomRippleView) findViewById(R.id.send_msg_rv);
        timeTv = (TextView) findViewById(R.id.send_time_tv);
        toCommitRv = (CommitRippleView) findViewById(R.id.tocommit_rv);
        // Each request type has its own model instance, and each model's TAG is what
        // loadDataSuccess matches on to route the response.
        sendCheckNumModel = new SendCheckMsgRegisterModel();
        registerModel = new RegisterModel();
        commitPushInfoModel = new FixPushInfoModel();
        loginModel = new LoginPswModel();
        userInfoModel = new UserInfoModel();
    }


    @Override
    protected void setListeners() {
        //返回
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Both the back arrow and the top-right login button open the password login
                // screen and finish this one, rather than just returning to the previous screen.
                Intent intent = new Intent(RegisterActivity.this, LoginPswActivity.class);
                startActivityHasAnim2(intent);
                finishHasAnim2();
            }
        });
        //右上角登录
        commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(RegisterActivity.this, LoginPswActivity.class);
                startActivityHasAnim2(intent);
                finishHasAnim2();
            }
        });
        //发送验证码
        sendMsgRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // phoneNum is captured here so that loadDataSuccess can record it as checkTel when
                // the SMS response arrives. The number is only checked for being empty, not for
                // format.
                phoneNum = telEt.getText().toString();
                if (phoneNum == null || phoneNum.length() == 0) {
                    ContentUtil.makeToast(RegisterActivity.this, "请输入手机号");
                    return;
                } else {
                    // The flag is raised before the request so the countdown thread, started only
                    // after the server reports success, will post its ticks.
                    ispost = true;
                    requestNetWorkData(sendCheckNumModel.post(phoneNum), sendCheckNumModel.TAG);

                }

            }
        });

        //注册提交按钮（注册成功后，就保存信息）
        toCommitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                String nickName = nickEt.getText().toString();
                phoneNum = telEt.getText().toString();
                String msgNum = msgEt.getText().toString();
                String psw = pswEt1.getText().toString();
                String psw2 = pswEt2.getText().toString();
                // Checks run in order and stop at the first failure, each with its own message.
                // Only when all of them pass is the register request sent. The too-short-name
                // branch has no return, but being inside the else-if chain it still skips the
                // request.
                if (nickName == null || nickName.length() == 0) {
                    ContentUtil.makeToast(RegisterActivity.this, "请输入用户名");
                    return;
                } else if (nickName.length() < 2) {
                    ContentUtil.makeToast(RegisterActivity.this, "用户名不能少于两位");
                } else if (phoneNum == null || phoneNum.length() == 0) {
                    ContentUtil.makeToast(RegisterActivity.this, "请输入手机号");
                    return;
                } else if (checkTel == null || !checkTel.equals(phoneNum)) {
                    ContentUtil.makeToast(RegisterActivity.this, "该手机号未获取验证码");
                    return;
                } else if (msgNum == null || msgNum.length() == 0) {
                    ContentUtil.makeToast(RegisterActivity.this, "请输入验证码");
                    return;
                } else if (psw == null || psw2 == null ||psw.length()==0) {
                    ContentUtil.makeToast(RegisterActivity.this, "请输入密码");
                    return;
                } else if (!psw.equals(psw2)) {
                    ContentUtil.makeToast(RegisterActivity.this, "两次输入的密码不一致");
                    return;
                } else if (!Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$").matcher(psw).matches()) {
                    ContentUtil.makeToast(RegisterActivity.this, "密码必须包含字母和数字，长度6-20位");
                    return;
                } else {
                    // The password is sent as its MD5 digest, the same form used by the automatic
                    // login after sign-up.
                    requestNetWorkData(registerModel.post(phoneNum, nickName, MD5Utils.MD5(psw), msgNum,originType,originUrl), registerModel.TAG);
                }
            }
        });
    }


    @Override
    public void loadDataSuccess(Object object, String tag) {
        if (sendCheckNumModel.TAG.equals(tag)) {

            ResultBean bean = (ResultBean) object;
            // Every response handled here treats status "0" as success.
            if ("0".equals(bean.getStatus())) {
                ContentUtil.makeToast(this, "短信发送成功，请查收");
                checkTel = phoneNum;
                // The countdown thread only posts messages and leaves the UI to the handler. It
                // counts 60 down to 0, sleeping one second before each post, so the button is
                // re-enabled about 61 seconds after the code is sent.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ContentUtil.makeLog("ispost",ispost+"");
                        for (int i = 60; i >= 0; i--) {//此处 显示60 秒读秒伏

                            // Once ispost turns false, the remaining iterations skip both the
                            // sleep and the message, so the thread ends almost at once.
                            if (ispost) {
                                try {
                                    Thread.sleep(1000);
                                    Message message = handler.obtainMessage();
                                    message.arg1 = i;
                                    handler.sendMessage(message);

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                }).start();

            } else {
                // On failure the server's text in data is shown and no countdown starts, so the
                // send button stays usable.
                ContentUtil.makeToast(this, bean.getData());
                return;

            }
        } else if (registerModel.TAG.equals(tag)) {

            RegisterBean bean = (RegisterBean) object;
            if ("0".equals(bean.getStatus())) {
                ContentUtil.makeToast(this, bean.getData());
                // Remembers the registered number in shared preferences under CacheAccount,
                // committed synchronously.
                MyApplication.sharepref.edit().putString("CacheAccount", checkTel).commit();
                // The password is not kept from submit, so it is read again from the first
                // password field and hashed the same way for the login request.
                String psw = pswEt1.getText().toString();
                requestNetWorkData(loginModel.post(phoneNum, MD5Utils.MD5(psw),originType,originUrl), loginModel.TAG);
            } else {
                ContentUtil.makeToast(this, bean.getData());
            }
        } else if (tag.equals(commitPushInfoModel.TAG)) {
            // This runs whatever the push-info status is. Other screens learn of the login through
            // the hasLogin broadcast, and an open web view either loads the url passed in or
            // reloads. Only then does this screen close.
            sendBroadcast(new Intent("hasLogin"));
            if (NativeWebViewActivity.instance != null && NativeWebViewActivity.instance.webview != null) {

                if (MyUtil.hasText(url)) {
                    NativeWebViewActivity.instance.webview.loadUrl(url);
                } else {
                    NativeWebViewActivity.instance.webview.reload();
                }
            }
            finishHasAnim2();

        } else if (tag.equals(loginModel.TAG)) {
            UserBean bean = (UserBean) object;
            if ("0".equals(bean.getStatus())) {
                // Only the user id from the first data entry is used, to fetch the full profile. A
                // success status is taken to mean the list has at least one entry.
                requestNetWorkData(userInfoModel.post(bean.getData().get(0).getUserId()), userInfoModel.TAG);
            } else {
                ContentUtil.makeToast(RegisterActivity.this, "登录失败");
            }
        } else if (tag.equals(userInfoModel.TAG)) {
            UserBean bean = (UserBean) object;
            if ("0".equals(bean.getStatus())) {
                // The profile is saved, the push account is bound to the user id, and the push
                // service's device id is sent for that user. The screen closes only when that last
                // response arrives.
                MyApplication.putPref(bean.getData().get(0));
                AliPushInit.bindAccount(bean.getData().get(0).getUserId());
                requestNetWorkData(commitPushInfoModel.post(bean.getData().get(0).getUserId(), AliPushInit.sPushService.getDeviceId()), commitPushInfoModel.TAG);
                ContentUtil.makeToast(this, "登录成功");

            } else {
                ContentUtil.makeToast(RegisterActivity.this, "登录失败");
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Ends the countdown thread, which would go on posting to this closed screen.
        ispost = false;
        super.onDestroy();
    }
}
