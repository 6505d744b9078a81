/*
 * Lays out banner entries four to a page for a ViewPager. Each page is a new horizontal
 * LinearLayout filled from the shared list, starting at index position times four. Clicks on each
 * entry are wired by the fragment's setBannerClick. destroyItem removes whatever view
 * instantiateItem returned.
 */
package com.qualeria.culturalVariant.mvc.view.Main.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.entity.HomeBannerBean;
import com.qualeria.culturalVariant.mvc.view.Main.fragment.HomeFragment;
import com.qualeria.culturalVariant.util.BitmapUtils;

import java.util.ArrayList;

/**
 * 专题轮播，每页四个
 */
public class HomeSpecialAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<HomeBannerBean.DataInfo> list;
    private HomeFragment fragment;

    public HomeSpecialAdapter(Context context, ArrayList<HomeBannerBean.DataInfo> list, HomeFragment fragment) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Rounds up so a partial group still gets a page: 0 entries give 0 pages, 5 give (5+3)/4 =
        // 2, and 8 give 2.
        return (list.size() + 3) / 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.HORIZONTAL);
        // Always inflates four slots, so page 1 covers indices 4 to 7 even when the list ends
        // earlier.
        for (int i = position * 4; i < position * 4 + 4; i++) {
            View item = LayoutInflater.from(context).inflate(R.layout.item_home_special, page, false);
            if (i < list.size()) {
                HomeBannerBean.DataInfo info = list.get(i);
                ImageView iv = (ImageView) item.findViewById(R.id.special_iv);
                MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(info.getAdvertImgUrl()), iv, MyApplication.imgOptions);
                ((TextView) item.findViewById(R.id.special_tv)).setText(info.getAdvertTitle());
                fragment.setBannerClick(item, info);
            } else {
                // INVISIBLE keeps the empty slot's space in the row, so a partly filled last page
                // keeps the same slot positions as a full one.
                item.setVisibility(View.INVISIBLE);
            }
            page.addView(item);
        }
        // The page is returned as the key object, which is what the identity check in
        // isViewFromObject relies on.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
