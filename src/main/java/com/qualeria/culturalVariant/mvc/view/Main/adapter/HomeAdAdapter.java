/*
 * Pages the home banner images for a ViewPager. When there is any banner it reports
 * Integer.MAX_VALUE pages, so swiping can keep going, and it maps each page to a banner by
 * position modulo the list size. Each page is a new ImageView loaded through MyApplication's image
 * loader, and the owning HomeFragment sets its click handling.
 */
package com.qualeria.culturalVariant.mvc.view.Main.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.entity.HomeBannerBean;
import com.qualeria.culturalVariant.mvc.view.Main.fragment.HomeFragment;
import com.qualeria.culturalVariant.util.BitmapUtils;

import java.util.ArrayList;

/**
 * 首页上方轮播图：页数很大，第 position 页显示第 position % size 张
 */
public class HomeAdAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<HomeBannerBean.DataInfo> list;
    private HomeFragment fragment;

    public HomeAdAdapter(Context context, ArrayList<HomeBannerBean.DataInfo> list, HomeFragment fragment) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // An empty list reports zero pages, so instantiateItem is never asked for a page when the
        // modulo would divide by zero.
        return list.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with 3 banners, pages 0, 3 and 6 show the first banner and page 4 shows the
        // second.
        HomeBannerBean.DataInfo info = list.get(position % list.size());
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(info.getAdvertImgUrl()), iv, MyApplication.imgOptions);
        fragment.setBannerClick(iv, info);
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page's own ImageView is the key object returned by instantiateItem, which is why
        // isViewFromObject compares them by identity.
        container.removeView((View) object);
    }
}
