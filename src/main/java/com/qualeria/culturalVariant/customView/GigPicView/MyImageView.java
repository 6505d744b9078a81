package com.qualeria.culturalVariant.customView.GigPicView;

import android.content.Context;
import android.widget.ImageView;

/**
 * 大图浏览中的一张图片
 */
public class MyImageView extends ImageView {

    public MyImageView(Context context) {
        super(context);
    }

    /**
     * Centres the picture: it is shown whole, in the middle of the view.
     */
    public void center(boolean horizontal, boolean vertical) {
        if (horizontal || vertical) {
            setScaleType(ScaleType.FIT_CENTER);
        }
    }
}
