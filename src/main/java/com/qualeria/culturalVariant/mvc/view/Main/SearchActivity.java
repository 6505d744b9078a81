/*
 * Takes a keyword from the search field and opens the event list for it through
 * JumpMethod.jumpEventList. This screen makes no network request of its own, and it refuses blank
 * input with a toast.
 */
package com.qualeria.culturalVariant.mvc.view.Main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.API.JumpMethod;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.util.ContentUtil;

/**
 * 搜索页：按关键词打开活动列表
 */
public class SearchActivity extends BaseMvcActivity {

    private EditText searchEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_search;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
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
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        titleTv.setText("搜索");
        searchEt = (EditText) findViewById(R.id.search_et);
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        findViewById(R.id.search_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that input of only spaces counts as empty. For example, "  " becomes
                // "" and shows the toast, while " opera " is sent as "opera".
                String keyword = searchEt.getText().toString().trim();
                if (keyword.length() == 0) {
                    ContentUtil.makeToast(SearchActivity.this, "请输入搜索关键词");
                    // The screen stays open so the user can type again.
                    return;
                }
                JumpMethod.jumpEventList(SearchActivity.this, keyword);
            }
        });
    }

    @Override
    protected void initialized() {
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
    }
}
