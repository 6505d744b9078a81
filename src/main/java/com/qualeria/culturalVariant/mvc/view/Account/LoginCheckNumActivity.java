/*
 * Logs a user in with a phone number and an SMS code. The send button requests a code and runs the
 * same handler-driven countdown as the forgotten-password screen. Commit posts the number, the
 * code, originType and originUrl. Replies are told apart by model TAG in loadDataSuccess, and they
 * form a chain. A successful login fetches the user's info. A successful fetch stores the user,
 * binds the push account, reports the device id, broadcasts "hasLogin", refreshes any open web
 * view and closes the screen. checkTel gates commit exactly as it does in the forgotten-password
 * flow.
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
import com.qualeria.culturalVariant.entity.LoginBean;
import com.qualeria.culturalVariant.entity.ResultBean;
import com.qualeria.culturalVariant.entity.UserBean;
import com.qualeria.culturalVariant.mvc.model.Account.LoginCheckMsgModel;
import com.qualeria.culturalVariant.mvc.model.Account.SendCheckMsgLoginModel;
import com.qualeria.culturalVariant.mvc.model.Account.UserInfoModel;
import com.qualeria.culturalVariant.mvc.model.User.FixPushInfoModel;
import com.qualeria.culturalVariant.theThird.AliPush.AliPushInit;
import com.qualeria.culturalVariant.util.ContentUtil;
import com.qualeria.culturalVariant.util.MyUtil;
import com.qualeria.culturalVariant.util.StatusBarUtil;

public class LoginCheckNumActivity extends BaseMvcActivity {

    /**
     * Static and shared by every instance of this class. Set true before each send, cleared in
     * onDestroy, and read by the countdown thread on every tick.
     */
    public static boolean ispost;

    private EditText telEt;
    private EditText msgEt;
    private CustomRippleView sendMsgRv;
    private CommitRippleView toCommitRv;
    private TextView timeTv;
    private SendCheckMsgLoginModel sendCheckNumModel;
    /**
     * Its reply is the login result, and a success starts the user-info request.
     */
    private LoginCheckMsgModel loginCheckNumModel;
    private UserInfoModel userInfoModel;
    /**
     * Sends the user id and push device id after login. No branch of loadDataSuccess handles its
     * TAG, so its reply is not acted on here.
     */
    private FixPushInfoModel commitPushInfoModel;

    //跳转登陆界面时所带的url
    private String url;
    private String phoneNum;
    private String checkTel;
    /**
     * Chosen in setupViews and passed to the login request unchanged.
     */
    private String originType;
    /**
     * Stays empty rather than null when the intent has no originUrl, so post always receives a
     * string.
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

    @Override
    protected int getLayoutId() {
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusBarColor(LoginCheckNumActivity.this,R.color.windowBackground_gray);
        return R.layout.activity_account_login_checknum;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        if (getIntent().hasExtra("url")){
            url=getIntent().getExtras().getString("url");
        }

        // StaticBean.originType takes precedence over the intent extra, and "1" is used when
        // neither is present. For example, a null static value with an extra of "2" gives "2".
        if(StaticBean.originType!=null){
            originType= StaticBean.originType;
        }else if(getIntent().hasExtra("originType")){
            originType=getIntent().getStringExtra("originType");
        }else {
            originType="1";
        }

        if(getIntent().hasExtra("originUrl")){
            originUrl=getIntent().getStringExtra("originUrl");
        }else {
            originUrl="";
        }

        toolbar.setBackgroundColor(getResources().getColor(R.color.windowBackground_gray));
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.left_arrow_black);
        titleTv.setText("手机动态登录");
        titleTv.setTextColor(getResources().getColor(R.color.text_dark));

        telEt=(EditText)findViewById(R.id.et1);
        msgEt=(EditText)findViewById(R.id.et2);
        sendMsgRv=(CustomRippleView)findViewById(R.id.send_msg_rv);
        timeTv=(TextView)findViewById(R.id.send_time_tv);
        toCommitRv=(CommitRippleView)findViewById(R.id.tocommit_rv);

        sendCheckNumModel =new SendCheckMsgLoginModel();
        loginCheckNumModel=new LoginCheckMsgModel();
        userInfoModel=new UserInfoModel();
        commitPushInfoModel=new FixPushInfoModel();

    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Going back opens the password login screen rather than just closing, and passes
                // url along so the same target survives the switch.
                Intent intent=new Intent(LoginCheckNumActivity.this,LoginPswActivity.class);
                if(MyUtil.hasText(url)){
                    intent.putExtra("url",url);
                }
                // Starting the next screen before finishing this one replaces this screen instead
                // of stacking on top of it.
                startActivityHasAnim2(intent);
                finishHasAnim();
            }
        });

        sendMsgRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                phoneNum=telEt.getText().toString();
                if(phoneNum==null||phoneNum.length()==0){
                    ContentUtil.makeToast(LoginCheckNumActivity.this,"请输入手机号");
                }else {
                    // Set before the request so the countdown thread started on a successful reply
                    // will run.
                    ispost=true;
                    requestNetWorkData(sendCheckNumModel.post(phoneNum),sendCheckNumModel.TAG);
                }
            }
        });

        toCommitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                phoneNum=telEt.getText().toString();
                String msg=msgEt.getText().toString();

                if(phoneNum==null||phoneNum.length()==0){
                    ContentUtil.makeToast(LoginCheckNumActivity.this,"请输入手机号");
                }else if(checkTel==null||!checkTel.equals(phoneNum)){
                    ContentUtil.makeToast(LoginCheckNumActivity.this,"该手机号未获取验证码");
                }else if(msg==null||msg.length()==0){
                    ContentUtil.makeToast(LoginCheckNumActivity.this,"请发送验证码");
                }else {
                    // checkTel equals phoneNum at this point, so either could be sent.
                    requestNetWorkData(loginCheckNumModel.post(checkTel,msg,originType,originUrl),loginCheckNumModel.TAG);
                }
            }
        });


    }

    @Override
    protected void initialized() {

    }

    @Override
    public void loadDataSuccess(Object data, String who) {
        if(sendCheckNumModel.TAG.equals(who)){

            ResultBean resultBean=(ResultBean) data;
            // For the send request here, "1" is the status that counts as success.
            if("1".equals(resultBean.getStatus())){
                ContentUtil.makeToast(LoginCheckNumActivity.this,"短信发送成功，请查收");
                checkTel=phoneNum;

                // Counts from 60 down to 0, one second per pass while ispost is true, posting each
                // value. A final 0 re-enables the button after about 61 seconds.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ContentUtil.makeLog("ispost",""+ispost);
                        for(int time= 60;time>=0;time--){
                            // When ispost is false a pass neither sleeps nor posts, so the loop
                            // ends quickly and the button is not reset by this thread.
                            if(ispost){
                                try {
                                    Thread.sleep(1000);
                                    Message msg = handler.obtainMessage();
                                    msg.arg1=time;
                                    handler.sendMessage(msg);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                }).start();
            }else {
                ContentUtil.makeToast(LoginCheckNumActivity.this,resultBean.getData());

            }
        }else if(who.equals(loginCheckNumModel.TAG)){
            LoginBean loginBean=(LoginBean) data;
            if("1".equals(loginBean.getStatus())){
                if("success".equals(loginBean.getData().getStatus())){
                    // Login alone does not finish the flow; the user id it returns drives the
                    // profile request whose reply is handled below.
                    requestNetWorkData(userInfoModel.post(loginBean.getData().getUserId()), userInfoModel.TAG);
                }else {
                    ContentUtil.makeToast(LoginCheckNumActivity.this,loginBean.getData().getErrorMsg());
                }
            }
        }else if(who.equals(userInfoModel.TAG)){
            UserBean userBean=(UserBean) data;
            // The user-info request uses "0" for success.
            if("0".equals(userBean.getStatus())){
                ContentUtil.makeToast(LoginCheckNumActivity.this,"登录成功");
                // Takes the first entry of the data list, so that list must not be empty.
                UserBean.userinfo  userinfo=userBean.getData().get(0);
                // Stores the user before the broadcast and the web view reload, so anything
                // reacting to them can read the stored login.
                MyApplication.putPref(userinfo);
                AliPushInit.bindAccount(userinfo.getUserId());
                requestNetWorkData(commitPushInfoModel.post(userinfo.getUserId(), AliPushInit.sPushService.getDeviceId()),commitPushInfoModel.TAG);
                sendBroadcast(new Intent("hasLogin"));
                // Acts only when the static web view screen and its view exist. It loads url if
                // one came with this screen, and otherwise reloads the current page.
                if(NativeWebViewActivity.instance!=null&&NativeWebViewActivity.instance.webview!=null){
                    if (MyUtil.hasText(url)){
                        NativeWebViewActivity.instance.webview.loadUrl(url);
                    }else {
                        NativeWebViewActivity.instance.webview.reload();
                    }

                }
                finishHasAnim2();
            }else {
                ContentUtil.makeToast(LoginCheckNumActivity.this,"登录失败");
            }
        }
    }

    @Override
    public void loadDataError(Throwable error, String who) {
        // The base handling runs for every tag. Only a failed login request also shows a toast
        // here, while errors on the other requests get just the base handling.
        super.loadDataError(error, who);
        if(who.equals(loginCheckNumModel.TAG)){
            ContentUtil.makeToast(LoginCheckNumActivity.this,"登录失败");
        }
    }

    /**
     * Bound to the main thread's Looper, since it is created while the activity is built, so view
     * updates run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A nonzero count locks and greys the send button. Zero restores its label, background
            // and colour.
            if((msg.arg1)!=0){
                String time=msg.arg1+"秒";
                sendMsgRv.setEnabled(false);
                sendMsgRv.setBackgroundResource(R.drawable.corner_gray_4dp_bt);
                timeTv.setText(time);
                timeTv.setTextColor(getResources().getColor(R.color.text_dark));
            }else {
                sendMsgRv.setEnabled(true);
                sendMsgRv.setBackgroundResource(R.drawable.corner_system_4dp_bt);
                timeTv.setText("发送验证码");
                timeTv.setTextColor(getResources().getColor(R.color.google_white));
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Ends the countdown thread, which would go on posting to this closed screen.
        ispost = false;
        super.onDestroy();
    }
}
