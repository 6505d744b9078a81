/*
 * Lists an order's name and value pairs, one row per NameValuePair, with the name in name_tv and
 * the value in value_tv.
 */
package com.qualeria.culturalVariant.mvc.view.User.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.entity.NameValuePair;

import java.util.ArrayList;

/**
 * 订单详情的名称与值
 */
public class OrderDetailAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is stored as given, not copied, so its size and order are exactly what the
     * ListView shows.
     */
    private ArrayList<NameValuePair> mList;

    public OrderDetailAdapter(Context context, ArrayList<NameValuePair> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the ListView offers no recycled view. A recycled row has
        // both texts overwritten, so no stale values remain.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_order_detail, null);
        }
        ((TextView) convertView.findViewById(R.id.name_tv)).setText(mList.get(position).getName());
        ((TextView) convertView.findViewById(R.id.value_tv)).setText(mList.get(position).getValue());
        return convertView;
    }
}
