/*
 * Fixes the drag offsets, delays and header style of SwipeToLoadLayout for instances inflated from
 * XML, through the only constructor shown.
 */
package com.qualeria.culturalVariant.customView.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * description: 自定义下拉刷新
 */


public class CustomSwipeLoadLayout extends SwipeToLoadLayout {
    public CustomSwipeLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLoadMoreCompleteToDefaultScrollingDuration(500);
        setLoadMoreFinalDragOffset(130);
        // Each trigger offset sits below its final drag offset (88 of 130, 100 of 150), so the
        // trigger point is reached before the drag limit.
        setLoadMoreTriggerOffset(88);
        setRefreshFinalDragOffset(150);
        setRefreshTriggerOffset(100);
        setRefreshCompleteDelayDuration(300);
        setLoadMoreCompleteDelayDuration(300);
        setSwipeStyle(SwipeToLoadLayout.STYLE.ABOVE);
    }
}
