/*
 * Builds the home screen: a list whose header holds a top carousel, six fixed advert slots, a
 * paged topic strip and a horizontal gallery, with a "you may like" list below. Views are bound in
 * onActivityCreated, and the first time the page becomes visible setData sends five requests
 * through one HomeBannerModel. Each request is tagged with a letter from A to E, and
 * loadDataSuccess uses that tag to fill the matching fields and refresh the matching view. A Timer
 * moves the top carousel forward on the UI thread until onDestroy cancels it, and pull-to-refresh
 * sends the five requests again.
 */
package com.qualeria.culturalVariant.mvc.view.Main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.API.JumpMethod;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseFragment;
import com.qualeria.culturalVariant.customView.BetterRecyclerView;
import com.qualeria.culturalVariant.customView.CustomRippleView;
import com.qualeria.culturalVariant.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalVariant.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalVariant.entity.BannerEventBean;
import com.qualeria.culturalVariant.entity.EventListBean;
import com.qualeria.culturalVariant.entity.HomeBannerBean;
import com.qualeria.culturalVariant.entity.HomeContentBean;
import com.qualeria.culturalVariant.entity.HomeSquareBean;
import com.qualeria.culturalVariant.entity.PlaceListBean;
import com.qualeria.culturalVariant.entity.SpaceListBean;
import com.qualeria.culturalVariant.mvc.model.Home.HomeBannerModel;
import com.qualeria.culturalVariant.mvc.view.Main.HomeActivity;
import com.qualeria.culturalVariant.mvc.view.Main.SearchActivity;
import com.qualeria.culturalVariant.mvc.view.Main.adapter.HomeAdAdapter;
import com.qualeria.culturalVariant.mvc.view.Main.adapter.HomeLikeAdapter;
import com.qualeria.culturalVariant.mvc.view.Main.adapter.HomeSpecialAdapter;
import com.qualeria.culturalVariant.mvc.view.Main.adapter.HomeSpecialGalleryAdapter;
import com.qualeria.culturalVariant.util.BitmapUtils;
import com.qualeria.culturalVariant.util.ContentUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Its views are split between the fragment layout and the list header, and its lists are handed to
 * adapters. A reply therefore changes what is shown only after it is passed on to the adapters or
 * helpers below.
 */
public class HomeFragment extends BaseFragment {
    private View mView;
    private View headView;
    private HomeActivity activity;
    private LayoutInflater inflater;
    private RelativeLayout mBannerRl;
    private ViewPager mBannerVp;
    private LinearLayout mDotLl;
    private RelativeLayout mEventTypeRl;
    private ViewPager mSpecialVp;
    private LinearLayout mEventTypeLl;
    private CustomRippleView mModularRv1;
    private ImageView mModularIv1;
    private CustomRippleView mModularRv2;
    private ImageView mModularIv2;
    private CustomRippleView mModularRv3;
    private ImageView mModularIv3;
    private CustomRippleView mModularRv4;
    private ImageView mModularIv4;
    private CustomRippleView mModularRv5;
    private ImageView mModularIv5;
    private CustomRippleView mModularRv6;
    private ImageView mModularIv6;
    private LinearLayout mSpecialLl;
    private RelativeLayout mSpecialRl;
    private BetterRecyclerView mHomeSpecialGallery;
    private LinearLayout mYoulikeLl;
    private ListView listView;

    private HomeSpecialGalleryAdapter specialGvAdapter;
    private HomeAdAdapter vpAdapter;
    private HomeSpecialAdapter specialAdpater;
    private HomeLikeAdapter likeAdapter;
    public EventListBean.DataInfo nearEvent;
    public SpaceListBean.DataInfo nearSpace;
    public PlaceListBean.DataInfo nearPlace;

    /**
     * Set on the first visible hint, so data loads only once from there; later visible hints only
     * rebind listeners.
     */
    public boolean hasload = false;

    /**
     * Height-to-width ratio of the top carousel; for a width of 1080 px the height is (int)(0.333
     * * 1080) = 359 px.
     */
    public final double BANNER_SIZE = 0.333;

    /**
     * Raw tag A reply, which setBanners splits between the six fixed slots and topBanners.
     */
    ArrayList<HomeBannerBean.DataInfo> bannerInfo = new ArrayList<>();
    ArrayList<HomeBannerBean.DataInfo> topBanners = new ArrayList<>();
    ArrayList<HomeBannerBean.DataInfo> specialBanners = new ArrayList<>();
    ArrayList<HomeContentBean> contentlist1 = new ArrayList<>();
    ArrayList<HomeContentBean> contentlist2 = new ArrayList<>();
    ArrayList<HomeContentBean> contentlist3 = new ArrayList<>();
    int contentIndex = 0;

    private CustomSwipeLoadLayout swipeList;

    ArrayList<HomeSquareBean> squarelist = new ArrayList<>();
    /**
     * Shared with specialGvAdapter; a gallery click at position i reads item i of this list, so it
     * must be the same list the adapter last received.
     */
    ArrayList<HomeBannerBean.DataInfo> specialList = new ArrayList<>();
    ArrayList<HomeBannerBean.DataInfo> likeList = new ArrayList<>();
    /**
     * Built from tag D replies and cleared before each reply is copied in, so repeated refreshes
     * do not pile up entries.
     */
    ArrayList<BannerEventBean.DataInfo.BannerInfo> likeBanners = new ArrayList<>();

    private HomeBannerModel homeBannerModel;
    private Timer timer;
    /**
     * One ImageView per top banner, with at least one; setBannerDots refills it and its length
     * sets how many dots appear.
     */
    private ImageView[] dots = new ImageView[]{};

    /**
     * One dot per page of up to four topic banners.
     */
    private ImageView[] specialDots = new ImageView[]{};

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so setViews can find the refresh layout and list once the host activity exists.
        mView = inflater.inflate(R.layout.fragment_home, null);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // setViews must run before setListeners, because the listeners attach to the fields
        // setViews assigns and to the host activity's commitRv and backRv.
        super.onActivityCreated(savedInstanceState);
        setViews();
        setListeners();
    }

    private void setViews() {
        // The cast fails with ClassCastException unless the host is a HomeActivity.
        activity = (HomeActivity) getActivity();
        inflater = LayoutInflater.from(activity);
        headView = inflater.inflate(R.layout.header_home_fragment, null);
        swipeList = (CustomSwipeLoadLayout) mView.findViewById(R.id.swipeToLoadLayout);
        listView = (ListView) mView.findViewById(R.id.swipe_target);
        // The header is added before setAdapter, which older ListView versions require. It is not
        // an item of the list, so a tap on it is no item click.
        listView.addHeaderView(headView, null, false);
        likeAdapter = new HomeLikeAdapter(activity, likeList);
        listView.setAdapter(likeAdapter);

        // Only pull-to-refresh is offered, with no load-more at the bottom.
        swipeList.setLoadMoreEnabled(false);
        swipeList.setRefreshEnabled(true);
        mBannerRl = (RelativeLayout) headView.findViewById(R.id.banner_rl);
        mBannerVp = (ViewPager) headView.findViewById(R.id.banner_vp);
        mDotLl = (LinearLayout) headView.findViewById(R.id.dot_ll);
        mEventTypeRl = (RelativeLayout) headView.findViewById(R.id.event_type_rl);
        mSpecialVp = (ViewPager) headView.findViewById(R.id.special_vp);
        mEventTypeLl = (LinearLayout) headView.findViewById(R.id.event_type_ll);
        mModularRv1 = (CustomRippleView) headView.findViewById(R.id.modular_rv1);
        mModularIv1 = (ImageView) headView.findViewById(R.id.modular_iv1);
        mModularRv2 = (CustomRippleView) headView.findViewById(R.id.modular_rv2);
        mModularIv2 = (ImageView) headView.findViewById(R.id.modular_iv2);
        mModularRv3 = (CustomRippleView) headView.findViewById(R.id.modular_rv3);
        mModularIv3 = (ImageView) headView.findViewById(R.id.modular_iv3);
        mModularRv4 = (CustomRippleView) headView.findViewById(R.id.modular_rv4);
        mModularIv4 = (ImageView) headView.findViewById(R.id.modular_iv4);
        mModularRv5 = (CustomRippleView) headView.findViewById(R.id.modular_rv5);
        mModularIv5 = (ImageView) headView.findViewById(R.id.modular_iv5);
        mModularRv6 = (CustomRippleView) headView.findViewById(R.id.modular_rv6);
        mModularIv6 = (ImageView) headView.findViewById(R.id.modular_iv6);
        mSpecialLl = (LinearLayout) headView.findViewById(R.id.special_ll);
        mSpecialRl = (RelativeLayout) headView.findViewById(R.id.special_rl);
        mHomeSpecialGallery = (BetterRecyclerView) headView.findViewById(R.id.home_special_gallery);
        mYoulikeLl = (LinearLayout) headView.findViewById(R.id.youlike_ll);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Clears any fling listener on the gallery before its adapter and layout manager are set.
        mHomeSpecialGallery.setOnFlingListener(null);
        specialGvAdapter = new HomeSpecialGalleryAdapter(getActivity(), specialList);
        mHomeSpecialGallery.setAdapter(specialGvAdapter);
        mHomeSpecialGallery.setLayoutManager(linearLayoutManager);
        // setData also creates the model if it is still null, so requests can be sent even if this
        // step has not run.
        homeBannerModel = new HomeBannerModel();
    }

    private void setListeners() {
        // The search action of the host activity opens SearchActivity and marks the source as
        // home.
        activity.commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("from", "home");
                activity.startActivityHasAnim(intent);
            }
        });
        // The activity's back action opens a fixed page in NativeWebViewActivity with the second
        // transition animation.
        activity.backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(getActivity(), NativeWebViewActivity.class);
                intent.putExtra("url", "http://city.example/citySwitch/citySwitchPage.do");
                activity.startActivityHasAnim2(intent);
            }
        });
        mBannerVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // The pager index grows without bound, so it is reduced to a banner index; with 3
                // banners, page 301 gives dot 1.
                setBannerDots(i % topBanners.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        swipeList.setOnRefreshListener(new com.aspsine.swipetoloadlayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, and views update later as each of the five
                // replies arrives.
                swipeList.setRefreshing(false);
                setData();
            }
        });

        mSpecialVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page index equals dot index, since each page shows four topic items.
                setSpecialBannerDots(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        specialGvAdapter.setOnItemClickListener(new HomeSpecialGalleryAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i, HomeSpecialGalleryAdapter.MyViewHolder myViewHolder) {
                // i is the gallery position, which indexes specialList because the same list was
                // handed to the adapter.
                JumpMethod.homeSpaceBannerJumping(specialList.get(i), activity);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position counts the header view, so id is used as the index into the shown
                // list instead. This relies on HomeLikeAdapter returning the list index as the item
                // id; an empty reply leaves likeList empty but the old items shown.
                JumpMethod.homeSpaceBannerJumping((HomeBannerBean.DataInfo) likeAdapter.getItem((int) id), activity);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // The first time the page is visible, setData is posted 100 ms later to the calling
        // thread's looper.
        if (isVisibleToUser && !hasload) {
            hasload = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setData();
                }
            }, 100);
        } else if (isVisibleToUser && hasload) {
            // Later visible hints attach the activity's shared search and back actions to this
            // fragment again.
            setListeners();
        }
    }

    //数据回调
    @Override
    public void loadDataSuccess(Object object, String tag) {
        // Each reply is accepted only when its status is "1"; any other status leaves the earlier
        // data and views as they were.
        if (tag.equals(homeBannerModel.TAG + "A")) {
            HomeBannerBean bean = (HomeBannerBean) object;
            if ("1".equals(bean.getStatus())) {
                bannerInfo = bean.getData();
                setBanners();
            }
        }
        if (tag.equals(homeBannerModel.TAG + "B")) {
            HomeBannerBean bean = (HomeBannerBean) object;
            if ("1".equals(bean.getStatus())) {
                specialBanners = bean.getData();
                setSpecialBanners();
            }
        }
        if (tag.equals(homeBannerModel.TAG + "C")) {
            HomeBannerBean bean = (HomeBannerBean) object;
            if ("1".equals(bean.getStatus())) {
                specialList = bean.getData();
                specialGvAdapter.notifyDataChanged(specialList);
            }
        }
        // Tags E and D both end in setLikeList, so the list refreshes after either reply in
        // whatever order they arrive.
        if (tag.equals(homeBannerModel.TAG + "E")) {
            HomeBannerBean bean = (HomeBannerBean) object;
            if ("1".equals(bean.getStatus())) {
                likeList = bean.getData();
                setLikeList();
            }
        }
        if (tag.equals(homeBannerModel.TAG + "D")) {
            HomeBannerBean bean = (HomeBannerBean) object;
            likeBanners.clear();
            if ("1".equals(bean.getStatus())) {
                // Only the image URL, sort value and target URL are copied into each BannerInfo.
                for (HomeBannerBean.DataInfo info : bean.getData()) {
                    BannerEventBean.DataInfo.BannerInfo bannerInfo = new BannerEventBean.DataInfo.BannerInfo();
                    bannerInfo.setAdvertImgUrl(info.getAdvertImgUrl());
                    bannerInfo.setAdvertSort(info.getAdvertSort());
                    bannerInfo.setAdvertUrl(info.getAdvertUrl());
                    likeBanners.add(bannerInfo);
                }
                setLikeList();
            }
        }
    }

    @Override
    public void loadDataError(Throwable throwable, String tag) {
        // The toast appears only when the base class has a loading dialog, and that dialog is
        // dismissed first.
        if (null != dialog) {
            dialog.dismiss();
            ContentUtil.makeToast(activity, "网络超时，请刷新重试");
        }
    }


    @Override
    public void setData() {
        if (homeBannerModel == null) {
            homeBannerModel = new HomeBannerModel();
        }

        // The five requests run independently and their replies can arrive in any order, since
        // each is handled only by its tag.
        requestNetWorkData(homeBannerModel.post("2", "A"), homeBannerModel.TAG + "A");
        requestNetWorkData(homeBannerModel.post("2", "B"), homeBannerModel.TAG + "B");
        requestNetWorkData(homeBannerModel.post("2", "C"), homeBannerModel.TAG + "C");
        requestNetWorkData(homeBannerModel.post("2", "D"), homeBannerModel.TAG + "D");
        requestNetWorkData(homeBannerModel.post("2", "E"), homeBannerModel.TAG + "E");
    }


    public void setBanners() {
        // Cleared so that a refresh replaces the carousel list instead of adding to it.
        topBanners.clear();
        //排序2~7的广告放入六个模块位，其余的加入上方轮播图
        for (int i = 0; i < bannerInfo.size(); i++) {
            HomeBannerBean.DataInfo info = bannerInfo.get(i);
            String advertImgUrl = BitmapUtils.checkImgUrl(info.getAdvertImgUrl());
            String position = info.getAdvertSort();
            // Sort values "2" to "7" become flags 0 to 5 for slots 1 to 6, and any other value
            // leaves -1 and goes to the carousel. For sorts 1, 2, 5 and 9, slot 1 gets "2", slot 4
            // gets "5", and the carousel holds "1" and "9". When two adverts share a sort value,
            // the later one replaces the image and click of that slot.
            int flag = -1;
            switch (position) {
                case "2":
                    flag = 0;
                    break;
                case "3":
                    flag = 1;
                    break;
                case "4":
                    flag = 2;
                    break;
                case "5":
                    flag = 3;
                    break;
                case "6":
                    flag = 4;
                    break;
                case "7":
                    flag = 5;
                    break;
            }
            switch (flag) {
                case 0:
                    MyApplication.imageLoader.displayImage(advertImgUrl, mModularIv1, MyApplication.imgOptions);
                    setBannerClick(mModularIv1, info);
                    break;
                case 1:
                    MyApplication.imageLoader.displayImage(advertImgUrl, mModularIv2, MyApplication.imgOptions);
                    setBannerClick(mModularIv2, info);
                    break;
                case 2:
                    MyApplication.imageLoader.displayImage(advertImgUrl, mModularIv3, MyApplication.imgOptions);
                    setBannerClick(mModularIv3, info);
                    break;
                case 3:
                    MyApplication.imageLoader.displayImage(advertImgUrl, mModularIv4, MyApplication.imgOptions);
                    setBannerClick(mModularIv4, info);
                    break;
                case 4:
                    MyApplication.imageLoader.displayImage(advertImgUrl, mModularIv5, MyApplication.imgOptions);
                    setBannerClick(mModularIv5, info);
                    break;
                case 5:
                    MyApplication.imageLoader.displayImage(advertImgUrl, mModularIv6, MyApplication.imgOptions);
                    setBannerClick(mModularIv6, info);
                    break;
                default:
                    topBanners.add(info);
                    break;

            }
        }

        ViewGroup.LayoutParams params = mBannerRl.getLayoutParams();//获取控件的布局对象
        // The width is read from the "windowWidth" preference and falls back to 0, which also
        // makes the height 0.
        params.width = MyApplication.sharepref.getInt("windowWidth", 0);//设置当控件的布局宽度
        params.height = (int) (BANNER_SIZE * params.width);//设置当前控件布局的高度
        mBannerRl.setLayoutParams(params);//将设置好的布局参数应用到控件中


        // A new adapter is created on every reply, and the fragment is passed to it.
        vpAdapter = new HomeAdAdapter(activity, topBanners, this);
        mBannerVp.setAdapter(vpAdapter);
        // size * 100 is a multiple of the banner count, so the starting page reduces to index 0
        // and matches dot 0; with 3 banners it is page 300.
        mBannerVp.setCurrentItem(topBanners.size() * 100);
        mBannerVp.getAdapter().notifyDataSetChanged();
        ContentUtil.makeLog("size", topBanners.size() + "");
        // At least one dot is kept even when no carousel banners came back.
        if (topBanners != null && topBanners.size() > 0) {
            dots = new ImageView[topBanners.size()];
        } else {
            dots = new ImageView[1];
        }
        setBannerDots(0);

        // The timer is created only once per fragment and only when there is more than one banner,
        // and later refreshes reuse it.
        if (timer == null && topBanners.size() > 1) {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // getActivity returns null after the fragment is detached, and the timer
                    // thread may not touch views, so the page change is posted to the UI thread.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                int currentItem = mBannerVp.getCurrentItem();
                                mBannerVp.setCurrentItem(currentItem + 1);
                            }
                        });
                    }
                }
            };
            // The first tick runs at once, and each later tick comes 5000 ms after it.
            timer.schedule(task, 0, 5000);
        }
    }

    /**
     * Setting a new click listener replaces the previous one, so after a refresh each slot opens
     * the advert it now shows.
     */
    public void setBannerClick(View view, final HomeBannerBean.DataInfo bean) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpMethod.homeSpaceBannerJumping(bean, activity);

            }
        });
    }

    /**
     * 设置当前的“点”的高亮
     */
    public void setBannerDots(int pos) {
        // All dots are rebuilt on every call; a pos at or beyond dots.length leaves every dot
        // unselected.
        mDotLl.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            ImageView iv = new ImageView(getActivity());
            // Each dot is 7 by 5 dp, with 1 dp of padding on each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(BitmapUtils.dip2px(activity, 7), BitmapUtils.dip2px(activity, 5));
            iv.setLayoutParams(params);
            iv.setPadding(BitmapUtils.dip2px(activity, 1), 0, BitmapUtils.dip2px(activity, 1), 0);
            dots[i] = iv;
            mDotLl.addView(dots[i]);
            if (i == pos) {
                iv.setImageResource(R.drawable.shape_homebanner_dot_sel);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                iv.setImageResource(R.drawable.shape_homebanner_dot);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
    }

    /***
     * 设置专题轮播的适配器，每页四个
     */
    public void setSpecialBanners() {
        specialAdpater = new HomeSpecialAdapter(activity, specialBanners, this);
        mSpecialVp.setAdapter(specialAdpater);
        if (specialBanners != null && specialBanners.size() > 0) {
            // Ceiling division by four: 8 items give 2 pages, and 9 items give 9 / 4 = 2 plus 1,
            // so 3 pages.
            if (specialBanners.size() % 4 == 0) {
                specialDots = new ImageView[specialBanners.size() / 4];
            } else {
                specialDots = new ImageView[specialBanners.size() / 4 + 1];
            }
        } else {
            specialDots = new ImageView[1];
        }
        setSpecialBannerDots(0);
    }

    /**
     * 设置当前的“点”的高亮
     */
    public void setSpecialBannerDots(int pos) {
        mEventTypeLl.removeAllViews();
        for (int i = 0; i < specialDots.length; i++) {
            ImageView iv = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(BitmapUtils.dip2px(activity, 10), BitmapUtils.dip2px(activity, 6));
            iv.setLayoutParams(params);
            iv.setPadding(BitmapUtils.dip2px(activity, 2), 0, BitmapUtils.dip2px(activity, 2), 0);
            specialDots[i] = iv;
            mEventTypeLl.addView(specialDots[i]);
            if (i == pos) {
                iv.setImageResource(R.drawable.shape_homebanner_dot_sel);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                iv.setImageResource(R.drawable.shape_homebanner_dot);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
    }

    private void setLikeList() {
        // Only a non-empty list is pushed to the adapter.
        if (likeList.size() > 0)
            likeAdapter.setDataChange(likeList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks, so nothing more is posted to the pager after
        // the fragment is destroyed.
        if (timer != null)
            timer.cancel();
    }
}
