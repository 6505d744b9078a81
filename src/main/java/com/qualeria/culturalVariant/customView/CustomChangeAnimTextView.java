/*
 * A TextView with an extra setter that swaps the text and fades it in over 300 ms; plain setText
 * stays unanimated.
 */
package com.qualeria.culturalVariant.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

public class CustomChangeAnimTextView extends TextView {

    public CustomChangeAnimTextView(Context context) {
        super(context);
    }

    public CustomChangeAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomChangeAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 换标题：文字立即换上，再淡入
     */
    public void setTextWithAnim(String text) {
        setText(text);
        // A new animation object on each call replaces any running one, so quick successive
        // changes restart from transparent.
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        startAnimation(fadeIn);
    }
}
