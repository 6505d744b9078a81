/*
 * Replaces the height constraint in onMeasure so the list takes its whole content height and
 * leaves scrolling to the parent.
 */
package com.qualeria.culturalVariant.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that measures all its rows, for use inside a ScrollView.
 */
public class CustomToScrollListView extends ListView {

    public CustomToScrollListView(Context context) {
        super(context);
    }

    public CustomToScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomToScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shifted value is a size well within the 30 bits MeasureSpec keeps for it. AT_MOST
        // lets ListView measure every row up to that height instead of a bounded viewport.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
