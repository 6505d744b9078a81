/*
 * A commit button that passes its constructors to CustomRippleView unchanged, so clicks on it
 * follow the same enabled-gated listener rules.
 */
package com.qualeria.culturalVariant.customView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 提交按钮
 */
public class CommitRippleView extends CustomRippleView {

    public CommitRippleView(Context context) {
        super(context);
    }

    public CommitRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommitRippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
