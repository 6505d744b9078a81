/*
 * Binds banner entries to a horizontal RecyclerView, showing an image and a title per row. Clicks
 * go to an optional listener set from outside. notifyDataChanged swaps in a new list and redraws
 * every row.
 */
package com.qualeria.culturalVariant.mvc.view.Main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.entity.HomeBannerBean;
import com.qualeria.culturalVariant.util.BitmapUtils;

import java.util.ArrayList;

/**
 * 首页横向滑动的专题列表
 */
public class HomeSpecialGalleryAdapter extends RecyclerView.Adapter<HomeSpecialGalleryAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<HomeBannerBean.DataInfo> list;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int i, MyViewHolder myViewHolder);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.gallery_iv);
            tv = (TextView) itemView.findViewById(R.id.gallery_tv);
        }
    }

    public HomeSpecialGalleryAdapter(Context context, ArrayList<HomeBannerBean.DataInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference rather than copying it, so later changes to the caller's list
     * also show here after the next refresh.
     */
    public void notifyDataChanged(ArrayList<HomeBannerBean.DataInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_special_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        HomeBannerBean.DataInfo info = list.get(position);
        MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(info.getAdvertImgUrl()), holder.iv, MyApplication.imgOptions);
        holder.tv.setText(info.getAdvertTitle());
        // The click handler is set again on each bind because holders are recycled between
        // positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the click happens rather than at bind time, so it
                    // reflects later inserts and removals; RecyclerView reports -1 (NO_POSITION)
                    // if the row is being removed.
                    listener.onItemClick(v, holder.getAdapterPosition(), holder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since the count comes straight from it.
        return list.size();
    }
}
