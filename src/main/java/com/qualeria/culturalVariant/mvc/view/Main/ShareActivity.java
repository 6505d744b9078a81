/*
 * Has no UI of its own. initialized builds a plain text ACTION_SEND intent from the ShareInfoBean
 * in the "bean" extra, opens the system chooser, and finishes this activity at once, so the
 * chooser is what the user sees.
 */
package com.qualeria.culturalVariant.mvc.view.Main;

import android.content.Intent;
import android.os.Bundle;

import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.entity.ShareInfoBean;

/**
 * 分享：把标题和链接交给系统的分享面板
 */
public class ShareActivity extends BaseMvcActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_share;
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
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initialized() {
        ShareInfoBean bean = (ShareInfoBean) getIntent().getSerializableExtra("bean");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, bean.getTitle());
        // For example, title "A" and link "B" give the text "A B", while the subject carries the
        // title alone.
        intent.putExtra(Intent.EXTRA_TEXT, bean.getTitle() + " " + bean.getLink());
        startActivity(Intent.createChooser(intent, "分享"));
        // Finishing right after starting the chooser keeps this empty screen out of the back
        // stack.
        finishHasAnim2();
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
    }
}
