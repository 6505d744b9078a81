/*
 * Supplies tab titles to a pager and builds the custom view for each tab. The title list drives
 * getCount and getPageTitle, while getTabView inflates or reuses a tab layout, sets its title and
 * text size, and swaps the icon and text color between pressed and normal forms by whether the tab
 * is checked.
 */
package com.qualeria.culturalVariant.mvc.view.User.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalVariant.R;

import java.util.List;

public class MyOrderTagAdapter extends FragmentStatePagerAdapter {
    private List<String> mTitles;
    /**
     * Used to inflate tab layouts and resolve colors in getTabView.
     */
    private Context context;

    public MyOrderTagAdapter(FragmentManager fm, List<String> mListTitle, Context context) {
        super(fm);
        this.mTitles = mListTitle;
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        return mTitles.get(pos);
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    /**
     * Reuses convertView when given, so a caller can restyle an existing tab on a selection change
     * by passing its view back. Icons exist only for positions 0 to 3; any other position keeps
     * whatever icon the view already had, though its title and color still change. setTextSize
     * reads textSize as scaled pixels.
     */
    public View getTabView(View convertView, int pos, int textSize, boolean isChecked) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);// 把布局文件转化成View
            convertView = inflater.inflate(R.layout.item_order_list_tab, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv);
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
        tv.setText(mTitles.get(pos));
        tv.setTextSize(textSize);// 设置字体大小
        // Checked tabs take the pressed icons and the primary color; unchecked ones take the plain
        // icons and the normal text color.
        if (isChecked) {
            switch (pos) {
                case 0:
                    iv.setImageResource(R.mipmap.examine_press);
                    break;
                case 1:
                    iv.setImageResource(R.mipmap.pay_on);
                    break;
                case 2:
                    iv.setImageResource(R.mipmap.join_press);
                    break;
                case 3:
                    iv.setImageResource(R.mipmap.history_press);
                    break;
            }
            tv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            switch (pos) {
                case 0:
                    iv.setImageResource(R.mipmap.examine);
                    break;
                case 1:
                    iv.setImageResource(R.mipmap.pay_off);
                    break;
                case 2:
                    iv.setImageResource(R.mipmap.join);
                    break;
                case 3:
                    iv.setImageResource(R.mipmap.history);
                    break;
            }
            tv.setTextColor(ContextCompat.getColor(context, R.color.text_normal));
        }
        return convertView;
    }
}
