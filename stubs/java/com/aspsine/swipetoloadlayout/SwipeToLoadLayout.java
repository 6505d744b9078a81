// Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout (SwipeToLoadLayout library, not served):
// a small pull-to-refresh layout. Children by id: R.id.swipe_refresh_header (a View implementing
// SwipeTrigger and SwipeRefreshTrigger), R.id.swipe_target, R.id.swipe_load_more_footer.
// The header sits above the target, the footer below it. Pulling the target down past the trigger
// offset (set, else the header's height) and letting go starts refreshing. Load-more is switched
// off by every caller and has no listener here, so its setters keep nothing.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.qualeria.culturalVariant.R;

public class SwipeToLoadLayout extends ViewGroup {
    /**
     * Only ABOVE is defined here, while the library's STYLE also has classic, below and scale
     * styles; in this stub any other value simply moves the target down with the pull.
     */
    public static final class STYLE {
        public static final int ABOVE = 1; // the header slides in over a target that stays still
    }

    private final int touchSlop;
    private View header, target, footer;
    private OnRefreshListener listener;
    private int style;
    private int refreshTriggerOffset, refreshFinalDragOffset, refreshCompleteDelay;
    private boolean refreshEnabled = true, refreshing;
    private int offset;
    private float downY;
    private final Runnable reset = new Runnable() {
        @Override
        public void run() {
            moveTo(0, true, true);
            trigger().onReset();
        }
    };

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setRefreshTriggerOffset(int offset) {
        refreshTriggerOffset = offset;
    }

    public void setRefreshFinalDragOffset(int offset) {
        refreshFinalDragOffset = offset;
    }

    public void setRefreshCompleteDelayDuration(int duration) {
        refreshCompleteDelay = duration;
    }

    public void setSwipeStyle(int style) {
        this.style = style;
    }

    /**
     * The load-more setters keep nothing in this stub, so load-more never happens, unlike the
     * library, which pulls up the footer and calls a load-more listener.
     */
    public void setLoadMoreEnabled(boolean enabled) {
    }

    public void setLoadMoreTriggerOffset(int offset) {
    }

    public void setLoadMoreFinalDragOffset(int offset) {
    }

    public void setLoadMoreCompleteDelayDuration(int duration) {
    }

    public void setLoadMoreCompleteToDefaultScrollingDuration(int duration) {
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing && !this.refreshing && header != null) {
            trigger().onPrepare();
            // The stub jumps straight to the trigger offset, whereas the library scrolls the
            // header into place over time.
            moveTo(triggerOffset(), false, true);
            trigger().onRelease();
            beginRefresh();
        } else if (!refreshing && this.refreshing) {
            this.refreshing = false;
            trigger().onComplete();
            postDelayed(reset, refreshCompleteDelay);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = findViewById(R.id.swipe_refresh_header);
        target = findViewById(R.id.swipe_target);
        footer = findViewById(R.id.swipe_load_more_footer);
        if (style == STYLE.ABOVE && header != null) {
            bringChildToFront(header);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int targetTop = top + (style == STYLE.ABOVE ? 0 : offset);
        int targetBottom = targetTop;
        if (target != null) {
            targetBottom += target.getMeasuredHeight();
            target.layout(left, targetTop, left + target.getMeasuredWidth(), targetBottom);
        }
        if (header != null) {
            header.layout(left, top + offset - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top + offset);
        }
        if (footer != null) {
            footer.layout(left, targetBottom, left + footer.getMeasuredWidth(), targetBottom + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull() && ev.getY() - downY > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!canPull()) {
                    return false;
                }
                int y = Math.max(0, (int) (ev.getY() - downY));
                if (refreshFinalDragOffset > 0) {
                    y = Math.min(y, refreshFinalDragOffset);
                }
                if (offset == 0 && y > 0) {
                    trigger().onPrepare();
                }
                moveTo(y, false, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing && offset > 0) {
                    if (offset >= triggerOffset()) {
                        trigger().onRelease();
                        moveTo(triggerOffset(), false, true);
                        beginRefresh();
                    } else {
                        moveTo(0, false, true);
                        trigger().onReset();
                    }
                }
                return true;
        }
        return false;
    }

    private boolean canPull() {
        return refreshEnabled && !refreshing && header != null && target != null && !target.canScrollVertically(-1);
    }

    private int triggerOffset() {
        return refreshTriggerOffset > 0 ? refreshTriggerOffset : header.getMeasuredHeight();
    }

    private SwipeTrigger trigger() {
        return (SwipeTrigger) header;
    }

    private void moveTo(int y, boolean isComplete, boolean automatic) {
        offset = y;
        trigger().onMove(y, isComplete, automatic);
        requestLayout();
    }

    private void beginRefresh() {
        removeCallbacks(reset);
        refreshing = true;
        ((SwipeRefreshTrigger) header).onRefresh();
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
