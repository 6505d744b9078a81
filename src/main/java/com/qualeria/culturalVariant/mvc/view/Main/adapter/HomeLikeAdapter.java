/*
 * Feeds the home page's "guess you like" rows from HomeBannerBean entries. Each row shows an image
 * loaded by MyApplication's image loader and the entry's title. setDataChange swaps the backing
 * list and notifies the list view to redraw, and every other method reads whichever list is
 * current.
 */
package com.qualeria.culturalVariant.mvc.view.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.entity.HomeBannerBean;
import com.qualeria.culturalVariant.util.BitmapUtils;

import java.util.ArrayList;

/**
 * 首页“猜你喜欢”列表；item id 即列表下标
 */
public class HomeLikeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HomeBannerBean.DataInfo> list;

    public HomeLikeAdapter(Context context, ArrayList<HomeBannerBean.DataInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setDataChange(ArrayList<HomeBannerBean.DataInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across setDataChange.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and only new rows are inflated. The image and title are set on
        // every call, so a reused row never keeps the previous entry's content.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_like, parent, false);
        }
        HomeBannerBean.DataInfo info = list.get(position);
        MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(info.getAdvertImgUrl()),
                (ImageView) convertView.findViewById(R.id.like_iv), MyApplication.imgOptions);
        ((TextView) convertView.findViewById(R.id.like_tv)).setText(info.getAdvertTitle());
        return convertView;
    }
}
