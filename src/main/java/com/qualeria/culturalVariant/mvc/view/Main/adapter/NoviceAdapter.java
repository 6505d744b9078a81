/*
 * Shows one image per page for the guide screen. Only the last page shows its start button, which
 * calls back into NovicePageActivity.
 */
package com.qualeria.culturalVariant.mvc.view.Main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.mvc.view.Main.NovicePageActivity;

import java.util.List;

/**
 * 引导页适配器：最后一页的按钮进入首页
 */
public class NoviceAdapter extends PagerAdapter {

    private NovicePageActivity context;
    private List<Integer> pics;

    public NoviceAdapter(NovicePageActivity context, List<Integer> pics) {
        this.context = context;
        this.pics = pics;
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_novice_page, container, false);
        ((ImageView) view.findViewById(R.id.novice_iv)).setImageResource(pics.get(position));
        View startBt = view.findViewById(R.id.novice_start_bt);
        // Only the final page makes the button visible and wires it; other pages leave it as the
        // layout defines it. An empty list gives a count of 0, so this never runs.
        if (position == pics.size() - 1) {
            startBt.setVisibility(View.VISIBLE);
            startBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity's start() handles leaving the guide.
                    context.start();
                }
            });
        }
        // The view is added to the container and returned as the key, which matches the identity
        // check in isViewFromObject.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
