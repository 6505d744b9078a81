/*
 * An ImageView that runs a fade-in animation each time setImageResource is called.
 */
package com.qualeria.culturalVariant.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

public class CustomChangeAnimImageView extends ImageView {

    public CustomChangeAnimImageView(Context context) {
        super(context);
    }

    public CustomChangeAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomChangeAnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 换图标：图片立即换上，再淡入
     */
    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Alpha goes from fully transparent to opaque over 300 ms. A new call during a fade starts
        // a fresh animation from transparent again.
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        startAnimation(fadeIn);
    }
}
