/*
 * Shows a guide built from three images in a ViewPager, with a row of indicator dots that follows
 * the selected page. setupViews attaches the adapter and marks the first dot, and page changes
 * repaint the dots through onPageSelected. start() leaves the guide for HomeActivity and finishes
 * it.
 */
package com.qualeria.culturalVariant.mvc.view.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.mvc.view.Main.adapter.NoviceAdapter;
import com.qualeria.culturalVariant.util.ContentUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class NovicePageActivity extends BaseMvcActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private NoviceAdapter vpAdapter;
    private ArrayList<View> views;
    /**
     * One entry per image, taken from the first pics.length children of the R.id.ll layout.
     */
    private ImageView[] points;
    private int currentIndex;
    private static final Integer[] pics = new Integer[]{R.mipmap.app_guide1, R.mipmap.app_guide2,
            R.mipmap.app_guide3};
    private LinearLayout linearLayout;

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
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
    protected int getLayoutId() {
        return R.layout.activity_app_novicepage;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        views = new ArrayList<View>();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        vpAdapter = new NoviceAdapter(this, Arrays.asList(pics));
        // Must be 0 before initPoint runs, since initPoint marks points[currentIndex].
        currentIndex = 0;
        viewPager.setAdapter(vpAdapter);
        initPoint();
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void setListeners() {
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * 初始化导航点
     */
    private void initPoint() {
        linearLayout = (LinearLayout) findViewById(R.id.ll);
        // The layout needs at least as many ImageView children as there are images, or the cast or
        // setTag fails.
        points = new ImageView[pics.length];

        for (int i = 0; i < pics.length; i++) {
            points[i] = (ImageView) linearLayout.getChildAt(i);
            points[i].setTag(i);
        }

        points[currentIndex].setImageResource(R.mipmap.novicepage_point_select);
    }

    @Override
    public void loadDataSuccess(Object model, String TAG) {

    }

    /**
     * Logs the step, opens HomeActivity and finishes this activity, so Back from the home screen
     * does not return to the guide.
     */
    public void start() {
        ContentUtil.makeLog("引导页", "去首页");
        startActivityHasAnim(new Intent(NovicePageActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setDotColor(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Walks every child of the dot layout. Only the child at position gets the selected image, and
     * all others get the normal one. Position 2 marks the third dot.
     */
    private void setDotColor(int position) {
        currentIndex = position;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            if (i == currentIndex) {
                ((ImageView) linearLayout.getChildAt(i)).setImageResource(R.mipmap.novicepage_point_select);
            } else {
                ((ImageView) linearLayout.getChildAt(i)).setImageResource(R.mipmap.novicepage_point_normal);
            }

        }
    }
}
