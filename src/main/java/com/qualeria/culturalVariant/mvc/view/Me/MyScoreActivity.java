/*
 * Shows the score passed in by the caller and a list of score-record reasons loaded for the
 * logged-in user.
 */
package com.qualeria.culturalVariant.mvc.view.Me;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.entity.ScoreBean;
import com.qualeria.culturalVariant.mvc.model.User.ScoreListModel;

import java.util.ArrayList;

/**
 * 我的积分：积分数与积分记录
 */
public class MyScoreActivity extends BaseMvcActivity {

    private TextView scoreTv;
    private ListView listView;
    private ScoreListModel scoreListModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_score;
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
        titleTv.setText("我的积分");
        scoreTv = (TextView) findViewById(R.id.score_tv);
        listView = (ListView) findViewById(R.id.score_lv);
        // If the "score" extra is missing, getStringExtra returns null, and string concatenation
        // renders it as the word null.
        scoreTv.setText(getIntent().getStringExtra("score") + " 积分");
        scoreListModel = new ScoreListModel();
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
    }

    @Override
    protected void initialized() {
        // Requests the record list for the current user id.
        requestNetWorkData(scoreListModel.post(MyApplication.getUserinfo().getUserId(), "0", "20"), scoreListModel.TAG);
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        if (tag.equals(scoreListModel.TAG)) {
            ScoreBean bean = (ScoreBean) data;
            ArrayList<String> names = new ArrayList<String>();
            // A reply with null data still sets an empty adapter, which clears any rows shown
            // before.
            if (bean.getData() != null) {
                for (ScoreBean.DataInfo info : bean.getData()) {
                    names.add(info.getIntegralReason());
                }
            }
            // Only each record's reason text is shown.
            listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        }
    }
}
