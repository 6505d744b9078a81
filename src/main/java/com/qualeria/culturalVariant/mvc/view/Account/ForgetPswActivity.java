/*
 * Starts the forgotten-password flow. It asks the server to text a code to the entered number,
 * then runs a countdown of about a minute that locks the send button. Once a code has gone to that
 * same number, it hands the number and the typed code to ResetPswActivity without checking the
 * code here. checkTel records the number at the time a send succeeded, and commit is allowed only
 * while the field still matches it. A background thread drives the countdown by posting handler
 * messages whose arg1 is the seconds left, and the static ispost flag gates that thread.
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
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.customView.CommitRippleView;
import com.qualeria.culturalVariant.customView.CustomRippleView;
import com.qualeria.culturalVariant.entity.ResultBean;
import com.qualeria.culturalVariant.mvc.model.Account.SendCheckMsgForgetModel;
import com.qualeria.culturalVariant.util.ContentUtil;
import com.qualeria.culturalVariant.util.StatusBarUtil;

public class ForgetPswActivity extends BaseMvcActivity {

    /**
     * Static, so every instance of this class shares it. It is set true before each send request,
     * cleared in onDestroy, and read by the countdown thread on every tick.
     */
    public static boolean ispost;
    private EditText telEt;
    private EditText msgEt;
    private CustomRippleView sendMsgRv;
    private CommitRippleView toCommitRv;
    private TextView timeTv;
    private SendCheckMsgForgetModel sendCheckNumModel;

    /**
     * Re-read from telEt on each click of either button, and copied into checkTel when a send
     * reply succeeds.
     */
    private String phoneNum;
    /**
     * Stays null until a send succeeds, which blocks commit until then.
     */
    private String checkTel;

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
        StatusBarUtil.setStatusBarColor(ForgetPswActivity.this,R.color.windowBackground_gray);
        return R.layout.activity_account_forget;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        toolbar.setBackgroundColor(getResources().getColor(R.color.windowBackground_gray));
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.left_arrow_black);
        titleTv.setText("忘记密码");
        titleTv.setTextColor(getResources().getColor(R.color.text_dark));

        telEt=(EditText)findViewById(R.id.et1);
        msgEt=(EditText)findViewById(R.id.et2);
        sendMsgRv=(CustomRippleView)findViewById(R.id.send_msg_rv);
        timeTv=(TextView)findViewById(R.id.send_time_tv);
        toCommitRv=(CommitRippleView)findViewById(R.id.tocommit_rv);

        sendCheckNumModel=new SendCheckMsgForgetModel();
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {

                finishHasAnim();
            }
        });

        sendMsgRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                phoneNum=telEt.getText().toString();
                // Only emptiness is checked here; the number's format is left to the server.
                if(phoneNum==null||phoneNum.length()==0){
                    ContentUtil.makeToast(ForgetPswActivity.this,"请输入手机号");
                }else {
                    // Set before the request so the thread started on a successful reply will
                    // actually count.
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
                    ContentUtil.makeToast(ForgetPswActivity.this,"请输入手机号");
                }else if(checkTel==null||!checkTel.equals(phoneNum)){
                    ContentUtil.makeToast(ForgetPswActivity.this,"该手机号未获取验证码");
                }else if(msg.length()==0){
                    ContentUtil.makeToast(ForgetPswActivity.this,"请输入验证码");
                }else {
                    // The server checks the code with the new password (ResetPswActivity).
                    startActivityHasAnim(new Intent(ForgetPswActivity.this, ResetPswActivity.class).putExtra("tel",phoneNum).putExtra("code",msg));
                    // Closes this screen so it is not left beneath ResetPswActivity.
                    finishHasAnim();
                }
            }
        });


    }

    @Override
    protected void initialized() {

    }

    @Override
    public void loadDataSuccess(Object data, String who) {
        // Calling equals on the TAG rather than on who keeps a null who from throwing.
        if(sendCheckNumModel.TAG.equals(who)){

            ResultBean resultBean=(ResultBean) data;
            // On this request "0" means the message was sent.
            if("0".equals(resultBean.getStatus())){
                ContentUtil.makeToast(ForgetPswActivity.this,"短信发送成功，请查收");
                checkTel=phoneNum;

                // The loop runs 61 times, with time going from 60 down to 0. Each pass sleeps one
                // second and then posts, so the first message shows 60 after one second and the
                // last posts 0 after about 61 seconds, which restores the button.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ContentUtil.makeLog("ispost",""+ispost);
                        for(int time=60;time>=0;time--){
                            // When ispost is false a pass does nothing, so the loop finishes at
                            // once without sleeping or sending its 0 message.
                            if(ispost){
                                try {
                                    Thread.sleep(1000);
                                    Message msg = handler.obtainMessage();
                                    msg.arg1=time;
                                    handler.sendMessage(msg);
                                } catch (InterruptedException e) {
                                    // An interrupted sleep skips that second's message, and the
                                    // loop goes on to the next value.
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                }).start();
            }else {
                ContentUtil.makeToast(ForgetPswActivity.this,resultBean.getData());

            }
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it is bound to the
     * main thread's Looper and handleMessage can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any nonzero count locks the button and shows the seconds left. Zero puts back the
            // original label, background and colour.
            if((msg.arg1)!=0){
                String time=msg.arg1+"秒";
                // Disabled so that no second send can start during the countdown.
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
