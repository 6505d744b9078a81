/*
 * Serves as the pull-to-refresh header for SwipeToLoadLayout, turning the layout's refresh
 * lifecycle into a status label. Every constructor runs init, which inflates
 * applayout_custom_swipehead into this LinearLayout and looks up refresh_tv, so the label exists
 * before any callback arrives. The layout then calls onPrepare, onMove during the drag, onRelease,
 * onRefresh while loading, onComplete and onReset. Each of these except onMove replaces the label
 * text.
 */
package com.qualeria.culturalVariant.customView.pullToRefresh;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.util.ContentUtil;

/**
 * description: 自定义下拉刷新
 */


public class CustomRefreshView extends LinearLayout implements SwipeRefreshTrigger, SwipeTrigger {
    private TextView refreshTv;
    private LinearLayout.LayoutParams lp;
    private View view;

    public CustomRefreshView(Context context) {
        super(context);
        init();
    }

    public CustomRefreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Full width, content height and centred, so the inflated header spans the layout and
        // keeps its own height.
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        // Inflated with a null parent, so the params come from lp in addView rather than from the
        // XML root.
        view = View.inflate(getContext(), R.layout.applayout_custom_swipehead, null);
        addView(view, lp);
        refreshTv = (TextView) view.findViewById(R.id.refresh_tv);
    }

    @Override
    public void onRefresh() {
        refreshTv.setText("正在刷新");
    }

    @Override
    public void onPrepare() {
        refreshTv.setText("准备");
    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
        // onMove only logs the scroll offset and the two flags; the label is left unchanged.
        ContentUtil.makeLog("下拉刷新","yScrolled:"+yScrolled+" isCompleteb:"+isComplete+" isComplete:"+automatic);
    }

    @Override
    public void onRelease() {
        refreshTv.setText("正在释放");

    }

    @Override
    public void onComplete() {
        refreshTv.setText("完成");
    }

    @Override
    public void onReset() {
        refreshTv.setText("重置");
    }
}
