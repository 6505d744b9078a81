/*
 * Supplies image views for an Android Gallery from a list of image URL strings. The constructor
 * keeps the context, reads the screen size from MyApplication.sharepref and takes the shared
 * display options. getView then builds a full-size, centred MyImageView for each position and
 * hands its URL to MyApplication.imageLoader, which fills the view. setData swaps the list and
 * calls notifyDataSetChanged, so the Gallery asks getCount and getView again.
 */
package com.qualeria.culturalVariant.customView.GigPicView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.qualeria.culturalVariant.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {
    private List<String> mItems;
    private Context context;
    private final DisplayImageOptions op;
    int windowWidth;//屏幕宽
    int windowHeight;//屏幕高
    private ArrayList<MyImageView> imageViews = new ArrayList<MyImageView>();


    public GalleryAdapter(Context context, ArrayList<String> list) {
        super();
        this.context = context;
        // A null list becomes an empty list, so getView and getItem start from a non-null list.
        if (list != null) {
            mItems = list;
        }else {
            mItems = new ArrayList<>();
        }
        // Both sizes fall back to 0 when the keys were never stored.
        windowWidth =MyApplication.sharepref.getInt("windowWidth", 0);
        windowHeight=MyApplication.sharepref.getInt("windowHeight", 0);
        op = MyApplication.getImageOptions();
    }

    public void setData(List<String> list) {
        mItems = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call creates a new view rather than recycling convertView.
        MyImageView imageView = new MyImageView(context);
        imageView.setLayoutParams(new Gallery.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.center(true,true);

        String url = mItems.get(position);
        if (url != null) {
            MyApplication.imageLoader.displayImage(url,
            imageView, op);
            // The URL is kept as the view's tag, so it can be read back from the view later.
            imageView.setTag(url);
            // imageViews collects each view that received a URL, and the contains check skips a
            // view already held.
            if (!imageViews.contains(imageView))
                imageViews.add(imageView);

        }

        return imageView;
    }
}
