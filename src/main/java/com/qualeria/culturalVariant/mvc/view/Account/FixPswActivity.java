/*
 * Lets a logged-in user change their password. When the commit ripple finishes, the three fields
 * are read and checked locally, and only then are they sent, MD5-hashed, through ResetPswFixModel
 * via requestNetWorkData. The reply reaches loadDataSuccess labelled with the model's TAG: status
 * "0" closes the screen, and any other status shows the server's data text. setupViews must have
 * assigned the fields and the model before any listener fires, because the listeners read them
 * without null checks.
 */
package com.qualeria.culturalVariant.mvc.view.Account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.customView.CommitRippleView;
import com.qualeria.culturalVariant.entity.ResultBean;
import com.qualeria.culturalVariant.mvc.model.Account.ResetPswFixModel;
import com.qualeria.culturalVariant.util.ContentUtil;
import com.qualeria.culturalVariant.util.MD5Utils;
import com.qualeria.culturalVariant.util.MyUtil;
import com.qualeria.culturalVariant.util.StatusBarUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FixPswActivity extends BaseMvcActivity {

    /**
     * Its TAG labels the outgoing request and picks out the matching reply in loadDataSuccess.
     */
    private ResetPswFixModel fixPswModel;
    /**
     * Its text goes to post as the first hashed value; psw2Et's text is the second, and psw3Et's
     * is only compared against psw2Et.
     */
    private EditText pswEt;
    private EditText psw2Et;
    private EditText psw3Et;
    private CommitRippleView toCommitRv;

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
        StatusBarUtil.setStatusBarColor(FixPswActivity.this,R.color.windowBackground_gray);
        return R.layout.activity_account_fixpsw;

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        toolbar.setBackgroundColor(getResources().getColor(R.color.windowBackground_gray));
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.left_arrow_black);
        titleTv.setText("修改密码");
        titleTv.setTextColor(getResources().getColor(R.color.text_dark));

        pswEt=(EditText)findViewById(R.id.et3);
        psw2Et=(EditText)findViewById(R.id.et4);
        psw3Et=(EditText)findViewById(R.id.et5);
        toCommitRv=(CommitRippleView)findViewById(R.id.tocommit_rv);

        fixPswModel=new ResetPswFixModel();
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });

        toCommitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                String psw = pswEt.getText().toString();
                String psw2 = psw2Et.getText().toString();
                String psw3 = psw3Et.getText().toString();
                // Checks run in order, and the first one that fails shows a toast and stops the
                // click, so nothing is sent until every check passes.
                if(!MyUtil.hasText(psw)){
                    ContentUtil.makeToast(FixPswActivity.this,"请输入密码");
                }else if(psw2==null||psw3==null||!psw2.equals(psw3)){
                    ContentUtil.makeToast(FixPswActivity.this,"密码不一致");
                }else if(psw2.length()<6){
                    ContentUtil.makeToast(FixPswActivity.this,"密码不能小于6位");
                }else {
                    // The lookaheads reject all-digit and all-letter strings, and the class allows
                    // only ASCII letters and digits, 6 to 20 of them: "abc123" passes, while
                    // "123456", "abcdef" and "abc_12" fail.
                    String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(psw2);
                    if (!matcher.matches()){
                        ContentUtil.makeToast(FixPswActivity.this,"密码必须包含字母和数字，长度6-20位");
                    }else {
                        // Needs a stored user, because getUserinfo's result is dereferenced
                        // without a check.
                        String uid= MyApplication.getUserinfo().getUserId();
                        // Only the hashes go out; the repeated field is never sent.
                        requestNetWorkData(fixPswModel.post(uid, MD5Utils.MD5(psw),MD5Utils.MD5(psw2)),fixPswModel.TAG);
                    }
                }
            }
        });



    }

    @Override
    protected void initialized() {

    }

    @Override
    public void loadDataSuccess(Object data, String who) {

        // Ignores replies carrying any other tag.
        if(who.equals(fixPswModel.TAG)){
            ResultBean resultBean=(ResultBean) data;
            // Any status other than "0" is taken as failure, and getData is shown as the message.
            if("0".equals(resultBean.getStatus())){
                ContentUtil.makeToast(FixPswActivity.this,"修改成功");
                finishHasAnim();
            }else {
                ContentUtil.makeToast(FixPswActivity.this,resultBean.getData());
            }
        }
    }
}
