/*
 * Each constructor makes the view clickable. The listener is stored here instead of being handed
 * to the parent, so the complete callback comes from performClick rather than from the ripple
 * animation.
 */
package com.qualeria.culturalVariant.customView;

import android.content.Context;
import android.util.AttributeSet;

import com.andexert.library.RippleView;

/**
 * A RippleView whose complete listener runs on a click (touch or performClick) while the view is
 * enabled; setEnabled(false) stops it.
 */
public class CustomRippleView extends RippleView {

    private OnRippleCompleteListener listener;

    public CustomRippleView(Context context) {
        super(context);
        setClickable(true);
    }

    public CustomRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public CustomRippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
    }

    @Override
    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // A disabled view returns false before super.performClick runs, so neither its click
        // listener nor the complete listener fires.
        if (!isEnabled()) {
            return false;
        }
        boolean handled = super.performClick();
        // With a listener set, the click counts as handled even if super reported otherwise.
        if (listener != null) {
            listener.onComplete(this);
            return true;
        }
        return handled;
    }
}
