/*
 * Lets a user set a new password after an earlier phone check: the phone number and verification
 * code arrive as intent extras, and this screen only collects the new password twice. Valid input
 * is sent as an MD5 digest with the number and code through requestNetWorkData. loadDataSuccess
 * then closes the screen on success or shows the server's message.
 */
package com.qualeria.culturalVariant.mvc.view.Account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.customView.CommitRippleView;
import com.qualeria.culturalVariant.entity.ResultBean;
import com.qualeria.culturalVariant.mvc.model.Account.ResetPswForgetModel;
import com.qualeria.culturalVariant.util.ContentUtil;
import com.qualeria.culturalVariant.util.MD5Utils;
import com.qualeria.culturalVariant.util.MyUtil;
import com.qualeria.culturalVariant.util.StatusBarUtil;

import java.util.regex.Pattern;

public class ResetPswActivity extends BaseMvcActivity {
    private EditText pswEt,psw2Et;
    private CommitRippleView toCommitRv;
    private ResetPswForgetModel resetPswModel;
    private String tel,code;

    @Override
    protected int getLayoutId() {
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusBarColor(this, R.color.windowBackground_gray);
        return R.layout.activity_account_reset;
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
        // Both values are read from getExtras(), so the starting intent must carry a bundle. They
        // are kept only to be sent back with the new password.
        tel = getIntent().getExtras().getString("tel");
        code = getIntent().getExtras().getString("code");
        toolbar.setBackgroundColor(getResources().getColor(R.color.windowBackground_gray));
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.left_arrow_black);
        titleTv.setText("重置密码");
        titleTv.setTextColor(getResources().getColor(R.color.text_dark));
        pswEt = (EditText) findViewById(R.id.et3);
        psw2Et = (EditText) findViewById(R.id.et4);
        toCommitRv = (CommitRippleView) findViewById(R.id.tocommit_rv);
        resetPswModel = new ResetPswForgetModel();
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
                // The two fields must match first. Length and composition are checked only after
                // that, so a mismatch is reported before any length problem.
                if (psw != null && psw2 != null && psw.equals(psw2)) {
                    // This check gives a specific message for short passwords. The pattern below
                    // repeats the 6 to 20 length limit and also requires both letters and digits:
                    // "abc123" passes, "abcdefg" fails.
                    if (psw2.length() < 6) {
                        ContentUtil.makeToast(ResetPswActivity.this, "密码不能小于6位");
                        return;
                    } else if (!Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$").matcher(psw2).matches()) {
                        ContentUtil.makeToast(ResetPswActivity.this, "密码必须包含字母和数字，长度6-20位");
                        return;
                    } else {
                          // Sends the MD5 digest of the new password together with the number and
                          // code from the previous screen.
                          requestNetWorkData(resetPswModel.post(tel, MD5Utils.MD5(psw2),code), resetPswModel.TAG);
                    }
                } else {
                    ContentUtil.makeToast(ResetPswActivity.this, "密码不一致");
                    return;
                }

            }
        });
    }

    @Override
    public void loadDataSuccess(Object object, String tag) {
        if (tag.equals(resetPswModel.TAG)) {
            ResultBean resultBean = (ResultBean) object;
            // Status "0" means success and closes the screen. Otherwise the server's data text is
            // shown when it has content, falling back to a generic failure message.
            if ("0".equals(resultBean.getStatus())) {
                ContentUtil.makeToast(ResetPswActivity.this, "修改成功");
                finishHasAnim();

            } else {
                if (resultBean != null&&MyUtil.hasText(resultBean.getData())) {
                    ContentUtil.makeToast(ResetPswActivity.this, "" + resultBean.getData());
                } else {
                    ContentUtil.makeToast(ResetPswActivity.this, "修改失败");
                }
            }
        }
    }

}
