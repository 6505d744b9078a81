/*
 * A picture viewer that shows the intent's image list in a Gallery and opens on the chosen
 * picture. It uses no toolbar, loading dialog or broadcasts and makes no requests, so its listener
 * and result hooks are empty.
 */
package com.qualeria.culturalVariant.customView.GigPicView;

import android.os.Bundle;
import android.widget.Gallery;

import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.base.BaseMvcActivity;

import java.util.ArrayList;

/**
 * 查看大图：extras ImgList（图片地址）、position（当前一张）
 */
public class PictureViewFra extends BaseMvcActivity {

    private Gallery gallery;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_picture;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return false;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return false;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        gallery = (Gallery) findViewById(R.id.gallery);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initialized() {
        // The list arrives as a Serializable extra and is cast to ArrayList<String> without a
        // check.
        ArrayList<String> imgList = (ArrayList<String>) getIntent().getSerializableExtra("ImgList");
        gallery.setAdapter(new GalleryAdapter(this, imgList));
        // The position defaults to 0, the first picture, when the extra is missing.
        gallery.setSelection(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
    }
}
