/*
 * Hands a fixed list of fragments to a FragmentPagerAdapter by index. The page count is the list
 * size. The Context argument is not stored.
 */
package com.qualeria.culturalVariant.mvc.view.Main.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.qualeria.culturalVariant.base.BaseFragment;

import java.util.ArrayList;

/**
 * 首页四个标签页的适配器
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragments;

    public MainFragmentAdapter(FragmentManager fm, Context context, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie within the list, and the same instance is returned on every call.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
