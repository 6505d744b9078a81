/*
 * Collects free-text feedback from the signed-in user and posts it through FeedBackModel. The
 * submit button checks the text, then hands the model's request and its TAG to requestNetWorkData.
 * The reply comes back in loadDataSuccess under that same tag: a status of "0" thanks the user and
 * closes the screen, and any other status shows the server's data text. The views and the model
 * are created in setupViews, so the listeners set in setListeners depend on it having run first.
 */
package com.qualeria.culturalVariant.mvc.view.User;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.customView.CommitRippleView;
import com.qualeria.culturalVariant.entity.ResultBean;
import com.qualeria.culturalVariant.mvc.model.User.FeedBackModel;
import com.qualeria.culturalVariant.util.ContentUtil;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseMvcActivity {

    private EditText contentEt;
    private CommitRippleView toCommitRv;
    private FeedBackModel feedBackModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_feedback;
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
        titleTv.setText("意见反馈");
        contentEt = (EditText) findViewById(R.id.feedback_et);
        toCommitRv = (CommitRippleView) findViewById(R.id.tocommit_rv);
        // One model instance supplies both the request and the TAG checked in loadDataSuccess,
        // which keeps the two matched.
        feedBackModel = new FeedBackModel();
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
                String content = contentEt.getText().toString();
                // Whitespace-only input is refused, but the text sent on is the untrimmed
                // original, so leading and trailing spaces reach the server.
                if (content.trim().length() == 0) {
                    ContentUtil.makeToast(FeedbackActivity.this, "请输入反馈内容");
                } else {
                    // Needs a logged-in user from MyApplication.getUserinfo(); the third argument
                    // is always an empty string here.
                    requestNetWorkData(feedBackModel.post(MyApplication.getUserinfo().getUserId(), content, ""), feedBackModel.TAG);
                }
            }
        });
    }

    @Override
    protected void initialized() {

    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        // Replies arriving under any other tag are ignored.
        if (tag.equals(feedBackModel.TAG)) {
            ResultBean bean = (ResultBean) data;
            if ("0".equals(bean.getStatus())) {
                ContentUtil.makeToast(FeedbackActivity.this, "感谢您的反馈");
                finishHasAnim();
            } else {
                // On failure the server's data field becomes the toast message.
                ContentUtil.makeToast(FeedbackActivity.this, bean.getData());
            }
        }
    }
}
