/*
 * Runs the main screen: four fragments sit in a swipeable pager, and a four-button bottom bar
 * selects among them. A tap on a bar button moves the pager, highlights that button and slides the
 * shared toolbar. Tabs 0 to 2 bring the toolbar into view with title and buttons set for that tab,
 * while tab 3 slides it up out of view. On each resume the highlight is matched to the pager's
 * page, and a pending tab index in MyApplication.staticBean.homeIndex is applied once by
 * simulating a tap. A daily score request is then posted if a user is logged in.
 */
package com.qualeria.culturalVariant.mvc.view.Main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.GlobalConsts;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.application.StaticBean;
import com.qualeria.culturalVariant.base.BaseFragment;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.customView.CustomChangeAnimImageView;
import com.qualeria.culturalVariant.customView.CustomChangeAnimTextView;
import com.qualeria.culturalVariant.customView.CustomRippleView;
import com.qualeria.culturalVariant.customView.CustomViewPager;
import com.qualeria.culturalVariant.mvc.model.User.AddScoreCheckDayModel;
import com.qualeria.culturalVariant.mvc.view.Event.fragment.EventFragment;
import com.qualeria.culturalVariant.mvc.view.Main.adapter.MainFragmentAdapter;
import com.qualeria.culturalVariant.mvc.view.Main.fragment.HomeFragment;
import com.qualeria.culturalVariant.mvc.view.Me.fragment.MeFragment;
import com.qualeria.culturalVariant.mvc.view.Space.fragment.SpaceFragment;
import com.qualeria.culturalVariant.util.BitmapUtils;

import java.util.ArrayList;

public class HomeActivity extends BaseMvcActivity {

    /**
     * Points to the live activity. It is set in setupViews and cleared in onDestroy only while it
     * still refers to this object, so a newer instance is not cleared by an older one's teardown.
     */
    public static HomeActivity instance = null;
    private CustomViewPager homeVp;
    private CustomRippleView bottomRv1;
    private CustomRippleView bottomRv2;
    private CustomRippleView bottomRv3;
    private CustomRippleView bottomRv5;
    private TextView bottomTv1;
    private TextView bottomTv2;
    private TextView bottomTv3;
    private TextView bottomTv5;
    private ImageView bottomIv1;
    private ImageView bottomIv2;
    private ImageView bottomIv3;
    private ImageView bottomIv5;
    private Animation toAlphaAnim;
    private Animation fromAlphaAnim;
    private HomeFragment homeFragment;
    private MainFragmentAdapter fragmentAdapter;
    /**
     * The order here sets the page index: 0 home, 1 event, 2 space, 3 me, matching the indexes
     * passed to setTagListener.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private EventFragment eventFragment;
    private SpaceFragment spaceFragment;
    private MeFragment meFragment;
    private AddScoreCheckDayModel scoreCheckDayModel;
    public CustomChangeAnimTextView titleTv;
    /**
     * Replaced by a new set on each changeTitleBarAnim call, after the old one is cancelled.
     */
    private AnimatorSet animatorSet;
    /**
     * -1 means no tab has been highlighted yet, so the first setTagColor call is never skipped by
     * its equality check.
     */
    public int currentIndex = -1;

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return true;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return false;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        initTransparentStatusBar();
        return R.layout.activity_app_home;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        instance = HomeActivity.this;
        homeVp = (CustomViewPager) findViewById(R.id.home_main_vp);
        setToolbarView();
        bottomRv1 = (CustomRippleView) findViewById(R.id.home_bottom_rv1);
        bottomRv2 = (CustomRippleView) findViewById(R.id.home_bottom_rv2);
        bottomRv3 = (CustomRippleView) findViewById(R.id.home_bottom_rv3);
        bottomRv5 = (CustomRippleView) findViewById(R.id.home_bottom_rv5);
        bottomTv1 = (TextView) findViewById(R.id.home_bottom_tv1);
        bottomTv2 = (TextView) findViewById(R.id.home_bottom_tv2);
        bottomTv3 = (TextView) findViewById(R.id.home_bottom_tv3);
        bottomTv5 = (TextView) findViewById(R.id.home_bottom_tv5);
        bottomIv1 = (ImageView) findViewById(R.id.home_bottom_iv1);
        bottomIv2 = (ImageView) findViewById(R.id.home_bottom_iv2);
        bottomIv3 = (ImageView) findViewById(R.id.home_bottom_iv3);
        bottomIv5 = (ImageView) findViewById(R.id.home_bottom_iv5);
        fromAlphaAnim = AnimationUtils.loadAnimation(this, R.anim.title_alphafrom);
        toAlphaAnim = AnimationUtils.loadAnimation(this, R.anim.title_alphato);
        animatorSet = new AnimatorSet();
        // Created here because onResume and showProgress both use its post call and TAG.
        scoreCheckDayModel = new AddScoreCheckDayModel();
    }

    @Override
    protected void initialized() {
        // When isReadyUpdata is set, the four fragments already exist and are refreshed in place
        // instead of rebuilt. Clearing the flag makes the refresh happen once per request.
        if (isReadyUpdata) {
            homeFragment.setData();
            eventFragment.setData();
            spaceFragment.setData();
            meFragment.setData();
            isReadyUpdata = false;
        } else {
            // Records in shared preferences that the app has been opened before.
            MyApplication.sharepref.edit().putBoolean("UserInfo_IsFirstOpen", false).commit();
            setCanExit(true);
            homeFragment = new HomeFragment();
            eventFragment = new EventFragment();
            spaceFragment = new SpaceFragment();
            meFragment = new MeFragment();
            fragments.add(homeFragment);
            fragments.add(eventFragment);
            fragments.add(spaceFragment);
            fragments.add(meFragment);
            fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(), this, fragments);
            homeVp.setAdapter(fragmentAdapter);
            // With four pages and a limit of 3, every page stays loaded, so fragment fields such
            // as isShowMap stay readable from changeTitleBarAnim.
            homeVp.setOffscreenPageLimit(3);
        }
    }

    @Override
    protected void setListeners() {
        // The second argument is the pager page, so bottomRv5 maps to page 3.
        setTagListener(bottomRv1, 0);
        setTagListener(bottomRv2, 1);
        setTagListener(bottomRv3, 2);
        setTagListener(bottomRv5, 3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops any stored "shopPath" value each time this screen returns.
        MyApplication.sharepref.edit().remove("shopPath").commit();
        // Matches the highlight to the pager. setTagColor runs before currentIndex is updated,
        // because it returns early when the two are equal. On the first resume, currentIndex -1
        // and page 0 highlight tab 0 and set currentIndex to 0.
        if (homeVp != null && homeVp.getCurrentItem() >= 0) {
            setTagColor(homeVp.getCurrentItem());
            currentIndex = homeVp.getCurrentItem();
        }
        // performClick runs the same listener as a real tap. Resetting to -1 applies the request
        // only once, and values outside 0 to 3 are simply cleared.
        if (MyApplication.staticBean.homeIndex >= 0) {
            if (MyApplication.staticBean.homeIndex == 3) {
                bottomRv5.performClick();
            }
            if (MyApplication.staticBean.homeIndex == 2) {
                bottomRv3.performClick();
            }
            if (MyApplication.staticBean.homeIndex == 1) {
                bottomRv2.performClick();
            }
            if (MyApplication.staticBean.homeIndex == 0) {
                bottomRv1.performClick();
            }
            MyApplication.staticBean.homeIndex = -1;
        }
        if (MyApplication.islogin()) {
            // Its loading indicator is suppressed by showProgress below.
            requestNetWorkData(scoreCheckDayModel.post(MyApplication.getUserinfo().getUserId()), scoreCheckDayModel.TAG);
        }
    }

    @Override
    public void loadDataSuccess(Object data, String TAG) {
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void showProgress(String TAG) {
        // The background score check shows no progress indicator; every other request uses the
        // base behaviour.
        if (TAG.equals(scoreCheckDayModel.TAG)) {
            return;
        }
        super.showProgress(TAG);
    }

    /**
     * Each button's click switches tabs only when the index differs from currentIndex. It clears
     * all highlights, highlights the new button, records the index and smooth-scrolls the pager.
     * For tabs other than 3 it also grows the toolbar back to 60dp if its height has been reduced
     * to 0.
     */
    public void setTagListener(CustomRippleView img, final int index) {
        img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (index != currentIndex) {
                    // setTagColor must come before currentIndex = index, or its early return would
                    // skip the highlight and the toolbar animation.
                    resetcolor();
                    setTagColor(index);
                    currentIndex = index;
                    homeVp.setCurrentItem(index, true);
                }
                if (index != 3) {
                    if (toolbar.getHeight() == 0) {
                        // Animates height from 0 to 60dp over 200ms. Each frame writes the value
                        // into the toolbar's layout params and requests a new layout.
                        ValueAnimator va = ValueAnimator.ofInt(toolbar.getHeight(), BitmapUtils.dip2px(MyApplication.getContext(), 60));
                        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int h = (Integer) animation.getAnimatedValue();
                                toolbar.getLayoutParams().height = h;
                                toolbar.requestLayout();
                            }
                        });
                        va.setInterpolator(new AccelerateInterpolator(2.0f));
                        va.setDuration(200);
                        va.start();
                    }
                }
            }
        });

        homeVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setToolbarView() {
        // Binds the inherited toolbar fields used by changeTitleBarAnim. It is called from
        // setupViews, before any tab can be selected.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTv = (CustomChangeAnimTextView) findViewById(R.id.toolbar_title_tv);
        backRv = (CustomRippleView) findViewById(R.id.toolbar_back_rv);
        commitRv = (CustomRippleView) findViewById(R.id.toolbar_commit_rv);
        backIv = (CustomChangeAnimImageView) findViewById(R.id.toolbar_back_iv);
        commitIv = (CustomChangeAnimImageView) findViewById(R.id.toolbar_commit_iv);
        backTv = (TextView) findViewById(R.id.toolbar_back_tv);
        commitTv = (TextView) findViewById(R.id.toolbar_commit_tv);
    }

    /**
     * Puts all four buttons into their unselected icon and light text color, so setTagColor only
     * has to mark one.
     */
    private void resetcolor() {
        bottomIv1.setImageResource(R.mipmap.app_home_btn_shouye);
        bottomIv2.setImageResource(R.mipmap.app_home_btn_huodong);
        bottomIv3.setImageResource(R.mipmap.app_home_btn_kongjian);
        bottomIv5.setImageResource(R.mipmap.app_home_btn_wo);
        bottomTv1.setTextColor(getResources().getColor(R.color.text_light));
        bottomTv2.setTextColor(getResources().getColor(R.color.text_light));
        bottomTv3.setTextColor(getResources().getColor(R.color.text_light));
        bottomTv5.setTextColor(getResources().getColor(R.color.text_light));
    }

    /**
     * Highlights only the chosen button and starts the toolbar change. Clearing the others is left
     * to resetcolor. Index values outside 0 to 3 still run changeTitleBarAnim but highlight
     * nothing.
     */
    public void setTagColor(int index) {
        if (index == currentIndex) {
            return;
        }
        changeTitleBarAnim(index);
        switch (index) {
            case 0:
                bottomIv1.setImageResource(R.mipmap.app_home_btn_shouye_on);
                bottomTv1.setTextColor(getResources().getColor(R.color.text_dark));
                break;
            case 1:
                bottomIv2.setImageResource(R.mipmap.app_home_btn_huodong_on);
                bottomTv2.setTextColor(getResources().getColor(R.color.text_dark));
                break;
            case 2:
                bottomIv3.setImageResource(R.mipmap.app_home_btn_kongjian_on);
                bottomTv3.setTextColor(getResources().getColor(R.color.text_dark));
                break;
            case 3:
                bottomIv5.setImageResource(R.mipmap.app_home_btn_wo_on);
                bottomTv5.setTextColor(getResources().getColor(R.color.text_dark));
                break;
            default:
                break;
        }
    }

    public void changeTitleBarAnim(int position) {
        // A fresh set each time: the last one is stopped, and its animator is not replayed.
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        // Tabs 0 to 2 slide the toolbar back to translationY 0. Tab 3 slides it 70dp upward off
        // screen. Both use animatorSet with 200ms and the same interpolator.
        if (position != 3) {
            // If the event fragment exists and its isshow is false, it gets isUp = true and runs
            // its own toolbar animation before this toolbar slides back.
            if (eventFragment != null && !eventFragment.isshow) {

                eventFragment.isUp = true;
                eventFragment.startToolbarAnim();
            }
            // Made visible before the slide so it can be seen returning.
            toolbar.setVisibility(View.VISIBLE);
            // Starting from the current translationY lets an interrupted slide continue from where
            // it stopped, with no jump.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
            animatorSet.setDuration(200);
            animatorSet.setInterpolator(new AccelerateInterpolator(2.0f));
            animatorSet.play(objectAnimator);
            animatorSet.start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0 - BitmapUtils.dip2px(this, 70));
            animatorSet.setDuration(200);
            animatorSet.setInterpolator(new AccelerateInterpolator(2.0f));
            animatorSet.play(objectAnimator);
            animatorSet.start();
        }

        // Sets the toolbar's title and side buttons for the selected tab.
        switch (position) {
            case 0:
                titleTv.setTextWithAnim(getResources().getString(R.string.app_name));
                backRv.setVisibility(View.VISIBLE);
                commitRv.setVisibility(View.VISIBLE);
                backIv.setVisibility(View.VISIBLE);
                backTv.setVisibility(View.VISIBLE);
                commitIv.setVisibility(View.VISIBLE);
                // On the home tab the left text shows GlobalConsts.App_CityName next to a down
                // arrow, and the right button shows a search icon.
                backTv.setText(GlobalConsts.App_CityName);
                backIv.setImageResource(R.mipmap.arrow_new_down);
                commitIv.setImageResource(R.mipmap.sh_activity_search_icon);
                break;
            case 1:
                // The title and left icon follow the fragment's isShowMap. While its map is shown,
                // the left icon is a list icon, and otherwise a map icon. The left text is hidden
                // on this tab.
                if (eventFragment.isShowMap) {
                    titleTv.setTextWithAnim("附近");
                    backIv.setImageResource(R.mipmap.icon_list);
                } else {
                    titleTv.setTextWithAnim("文化活动");
                    backIv.setImageResource(R.mipmap.icon_maptop);
                }

                backRv.setVisibility(View.VISIBLE);
                commitRv.setVisibility(View.VISIBLE);
                backIv.setVisibility(View.VISIBLE);
                backTv.setVisibility(View.GONE);
                commitIv.setVisibility(View.VISIBLE);
                commitIv.setImageResource(R.mipmap.sh_activity_search_icon);
                break;
            case 2:
                // Same rule as tab 1, read from the space fragment.
                if (spaceFragment.isShowMap) {
                    titleTv.setTextWithAnim("附近");
                    backIv.setImageResource(R.mipmap.icon_list);
                } else {
                    titleTv.setTextWithAnim("文化空间");
                    backIv.setImageResource(R.mipmap.icon_maptop);
                }

                backRv.setVisibility(View.VISIBLE);
                commitRv.setVisibility(View.VISIBLE);
                backIv.setVisibility(View.VISIBLE);
                backTv.setVisibility(View.GONE);
                commitIv.setVisibility(View.VISIBLE);
                commitIv.setImageResource(R.mipmap.sh_activity_search_icon);
                break;
            // Tab 3 leaves the toolbar contents as they are, since the toolbar has slid out of
            // view.
            case 3:
                break;
            default:
                break;
        }
    }
}
