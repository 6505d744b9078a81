/*
 * Builds the personal-center screen inside HomeActivity. It switches between a logged-out panel
 * and a logged-in panel that shows the name, avatar, points and two verification states.
 * onActivityCreated runs setViews to look up the views and create the UserInfoModel. The first
 * time the fragment becomes visible, setListeners and setData run after a 100 ms delay, and
 * hasload makes sure this happens once. While logged in, onResume, later visibility changes and
 * pull-to-refresh each send a user-info request tagged with the model's TAG; loadDataSuccess
 * stores the returned user and redraws through setData.
 */
package com.qualeria.culturalVariant.mvc.view.Me.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseFragment;
import com.qualeria.culturalVariant.customView.CustomRippleView;
import com.qualeria.culturalVariant.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalVariant.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalVariant.entity.UserBean;
import com.qualeria.culturalVariant.mvc.model.Account.UserInfoModel;
import com.qualeria.culturalVariant.mvc.view.Account.LoginPswActivity;
import com.qualeria.culturalVariant.mvc.view.Main.HomeActivity;
import com.qualeria.culturalVariant.mvc.view.Me.MyCollectListActivity;
import com.qualeria.culturalVariant.mvc.view.Me.MyCommentListActivity;
import com.qualeria.culturalVariant.mvc.view.Me.MyOrderListActivity;
import com.qualeria.culturalVariant.mvc.view.Me.MyScoreActivity;
import com.qualeria.culturalVariant.mvc.view.Me.SettingActivity;
import com.qualeria.culturalVariant.mvc.view.User.FeedbackActivity;
import com.qualeria.culturalVariant.util.BitmapUtils;
import com.qualeria.culturalVariant.util.ContentUtil;
import com.qualeria.culturalVariant.util.MyUtil;

/**
 * 个人中心页
 */
public class MeFragment extends BaseFragment {

    //调取网络ＭＯＤＥＬ
    private UserInfoModel userInfoModel;

    private CustomRippleView loginRv;//登录按钮
    private ScrollView scrollView;
    private ImageView headIv;//头像
    private TextView nameTv;//用户名
    private TextView scoreTv;//积分
    private RelativeLayout orderRl;//订单
    private RelativeLayout favRl;//收藏
    private RelativeLayout commentRl;//评论
    private RelativeLayout scoreRl;//积分
    private RelativeLayout setInfoRl;//完善个人信息
    private RelativeLayout checkRl;//干群认证
    private RelativeLayout settingRl;//设置
    private RelativeLayout helpRl;//帮助
    private RelativeLayout aboutRl;//关于
    private RelativeLayout unLoginRl;//未登录时显示的layout
    private RelativeLayout hasLoginRl;//已登录时显示的layout
    /**
     * Host activity, cast in setViews; every navigation click starts activities through its
     * startActivityHasAnim helpers, so this fragment only works when hosted by HomeActivity.
     */
    private HomeActivity activity;
    /**
     * Root view kept from onCreateView so setViews can look up children after the activity is
     * created.
     */
    private View mView;
    private CustomSwipeLoadLayout swipeList;
    private LinearLayout checkll;
    private LinearLayout scorell;
    private TextView setInfoTv;
    private TextView checkTv;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout params are not applied
        // against the container.
        mView = inflater.inflate(R.layout.fragment_user_me , null);
        return mView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views must be bound here before setListeners, setData or onResume run, since all of them
        // dereference the fields assigned in setViews.
        setViews();
    }

    private void setViews() {
        // Throws ClassCastException if the fragment is attached to any activity other than
        // HomeActivity.
        activity = (HomeActivity)getActivity();
        swipeList = (CustomSwipeLoadLayout) mView.findViewById(R.id.swipeToLoadLayout);
        swipeList.setLoadMoreEnabled(false);//不开启上啦
        swipeList.setRefreshEnabled(true);//开启下啦刷新
        // The scroll view uses the swipe_target id, which identifies the content the refresh
        // layout wraps.
        scrollView = (ScrollView) mView.findViewById(R.id.swipe_target);
        //未登录时显示的view
        unLoginRl = (RelativeLayout) mView.findViewById(R.id.unlogin_rl);
        //已登录时显示的view
        hasLoginRl = (RelativeLayout) mView.findViewById(R.id.haslogin_rl);


        nameTv = (TextView) mView.findViewById(R.id.name_tv);
        headIv = (ImageView) mView.findViewById(R.id.head_iv);
        orderRl = (RelativeLayout) mView.findViewById(R.id.me_myorder_rl);
        favRl = (RelativeLayout) mView.findViewById(R.id.me_myfav_rl);
        commentRl = (RelativeLayout) mView.findViewById(R.id.me_mycomment_rl);
        loginRv = (CustomRippleView) mView.findViewById(R.id.login_rv);
        scoreRl = (RelativeLayout) mView.findViewById(R.id.me_mysore_rl);
        scorell = (LinearLayout) mView.findViewById(R.id.score_ll);
        setInfoRl = (RelativeLayout) mView.findViewById(R.id.me_setinfo_rl);
        checkRl = (RelativeLayout) mView.findViewById(R.id.me_check_rl);
        checkll = (LinearLayout) mView.findViewById(R.id.check_ll);
        settingRl = (RelativeLayout) mView.findViewById(R.id.me_set_rl);
        helpRl = (RelativeLayout) mView.findViewById(R.id.me_help_rl);
        aboutRl = (RelativeLayout) mView.findViewById(R.id.me_about_rl);
        scoreTv = (TextView) mView.findViewById(R.id.mysore_num_tv);
        setInfoTv = (TextView) mView.findViewById(R.id.me_setinfo_tv);
        checkTv = (TextView) mView.findViewById(R.id.me_check_tv);

        //网络数据对象
        userInfoModel = new UserInfoModel();
    }


    /**
     * Attaches every click and refresh handler; it is called only once, from the first-visible
     * branch of setUserVisibleHint.
     */
    private void setListeners() {

        swipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is dismissed at once rather than when the request finishes, so the
                // pull gesture only triggers a background re-fetch.
                swipeList.setRefreshing(false);
                // A logged-out user gets no request, because the request body needs the cached
                // user's id.
                if(MyApplication.islogin()){
                    requestNetWorkData(userInfoModel.post(MyApplication.getUserinfo().getUserId()), userInfoModel.TAG);
                }
            }
        });

        loginRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(activity , LoginPswActivity.class);
                // originType "1" with an empty originUrl is the same pair passed to
                // isloginAndToLogin by every protected row below.
                intent.putExtra("originType" , "1");
                intent.putExtra("originUrl" , "");
                activity.startActivityHasAnim2(intent);
            }
        });

        settingRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Settings checks login first and calls isloginAndToLogin only in the else branch,
                // so that call just sends the user to log in and its result is ignored.
                if(MyApplication.islogin()){
                    Intent intent = new Intent(activity ,SettingActivity.class);
                    activity.startActivityHasAnim(intent);
                }else {
                    MyApplication.isloginAndToLogin(activity, "1", "");
                }
            }
        });
        orderRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The other protected rows use isloginAndToLogin's return value directly: true
                // opens the target screen; false opens nothing here.
                if (MyApplication.isloginAndToLogin(activity, "1", "")) {
                    Intent intent = new Intent(activity, MyOrderListActivity.class);
                    activity.startActivityHasAnim(intent);
                }
            }
        });

        favRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //收藏
                if (MyApplication.isloginAndToLogin(activity, "1", "")) {
                    Intent intent = new Intent(activity, MyCollectListActivity.class);
                    activity.startActivityHasAnim(intent);
                }
            }
        });

        commentRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //评论
                if (MyApplication.isloginAndToLogin(activity, "1", "")) {
                    Intent intent = new Intent(activity, MyCommentListActivity.class);
                    activity.startActivityHasAnim(intent);
                }
            }
        });

        helpRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (MyApplication.isloginAndToLogin(activity, "1", "")) {
                    //反馈
                    Intent intent = new Intent(activity, FeedbackActivity.class);
                    activity.startActivityHasAnim(intent);
                }
            }
        });

        //积分
        scoreRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (MyApplication.isloginAndToLogin(activity, "1", "")) {
                    UserBean.userinfo user = MyApplication.getUserinfo();
                    Intent intent = new Intent(activity, MyScoreActivity.class);
                    // type 0 and the cached integral string are passed so the points screen can
                    // show the balance without fetching it again; the value may already have been
                    // rewritten from "null" to "0" by setData.
                    intent.putExtra("type", 0);
                    intent.putExtra("score", user.getUserIntegral());
                    activity.startActivityHasAnim(intent);
                }
            }
        });



        //干群认证
        checkRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.isloginAndToLogin(activity, "1", "")) {
                    // The user id is appended as a query parameter; the "auth" extra below tells
                    // the web view which verification flow this page is.
                    String url = "http://culture-portal.example/wechatRoom/authTeamUser.do?type=app&userId="+MyApplication.getUserinfo().getUserId();

                    Intent intent = new Intent(activity, NativeWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("auth", "authTeamUser");
                    activity.startActivityHasAnim(intent);
                }
            }
        });


        //完善信息
        setInfoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.isloginAndToLogin(activity, "1", "")) {
                    // Same pattern as the group-verification row, but with a different page path
                    // and "auth" as the flow name.
                    String url = "http://culture-portal.example/wechatUser/auth.do?type=app&userId="+MyApplication.getUserinfo().getUserId();

                    Intent intent = new Intent(activity, NativeWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("auth", "auth");
                    activity.startActivityHasAnim(intent);
                }
            }
        });

        //关于此页
        aboutRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The about page needs no login and sends the app version instead of a user id; it
                // passes a title extra rather than an auth extra.
                String url = "http://culture-portal.example/wechatUser/preCulture.do?"+"type=app&version="+ MyApplication.getVersion();
                Intent intent = new Intent(activity, NativeWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", getResources().getString(R.string.abuot_title));
                activity.startActivityHasAnim(intent);
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches on every resume so edits made in other screens, such as settings or
        // verification, show up when the user comes back.
        if(MyApplication.islogin()){
            requestNetWorkData(userInfoModel.post(MyApplication.getUserinfo().getUserId()), userInfoModel.TAG);
        }
    }

    /**
     * Renders purely from the cached MyApplication user info, so it can be called both on first
     * display and after each successful fetch.
     */
    @Override
    public void setData() {
        if (MyApplication.islogin()) {//判断是否登录成功
            unLoginRl.setVisibility(View.GONE);
            hasLoginRl.setVisibility(View.VISIBLE);

            UserBean.userinfo user = MyApplication.getUserinfo();
            // Concatenating "" turns a null name into the text "null" rather than throwing.
            nameTv.setText(user.getUserName() + "");

            // A null head URL becomes the string "null" here; the URL passes through the 500x500
            // size check and then checkImgUrl before it is loaded.
            String headImgUrl = BitmapUtils.checkImgSizeUrl(user.getUserHeadImgUrl() + "", 500, 500);
            showHeadIMG(BitmapUtils.checkImgUrl(headImgUrl));


            // A server value of the literal text "null" is rewritten to "0" in the cached user, so
            // the label reads "0 积分" and the score screen receives "0".
            if("null".equals(user.getUserIntegral())){
                user.setUserIntegral("0");
            }
            scoreTv.setText(user.getUserIntegral()+" 积分");
            scorell.setVisibility(View.VISIBLE);
            checkll.setVisibility(View.VISIBLE);
            // Maps the user type to the personal-info status: "2" verified, "3" pending review,
            // "4" rejected; "1" and any other value show unverified.
            switch (MyApplication.getUserinfo().getUserType()){
                case "1":
                    setInfoTv.setText("未认证");
                    break;
                case "2":
                    setInfoTv.setText("已认证");
                    break;
                case "3":
                    setInfoTv.setText("待审核");
                    break;
                case "4":
                    setInfoTv.setText("未通过");
                    break;
                default:
                    setInfoTv.setText("未认证");
                    break;
            }


            // A team size such as "3" shows passed; an empty value (as judged by MyUtil.hasText)
            // or "0" shows unverified.
            if(MyUtil.hasText(MyApplication.getUserinfo().getTeamUserSize()) && !"0".equals(MyApplication.getUserinfo().getTeamUserSize())){
                checkTv.setText("已通过");
            }else{
                checkTv.setText("未认证");
            }

        }else{
            // When logged out, the avatar is reset to the default and all three status labels are
            // cleared, so stale data from a previous login is not shown.
            unLoginRl.setVisibility(View.VISIBLE);
            hasLoginRl.setVisibility(View.GONE);
            headIv.setImageResource(R.mipmap.default_head);
            scoreTv.setText("");
            checkTv.setText("");
            setInfoTv.setText("");
        }


    }

    /**
     * 当当前fragment可见性发生改变的时候调用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ContentUtil.makeLog(""+getClass().getName() , "可见" + isVisibleToUser);
        // On first visibility, listeners and data are set up after a 100 ms delay; hasload is set
        // before posting, so a quick second true call goes to the refresh branch instead of
        // attaching listeners twice.
        if (isVisibleToUser && !hasload) {//第一次显示
            ContentUtil.makeLog(""+getClass().getName() , "初次加载");
            hasload = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setListeners();
                    setData();
                }
            }, 100L);


        } else if (isVisibleToUser && hasload) {//不是第一次显示
            // Later visits only re-fetch; the listeners attached on the first visit stay in place.
            if(MyApplication.islogin()){
                requestNetWorkData(userInfoModel.post(MyApplication.getUserinfo().getUserId()), userInfoModel.TAG);
            }

        }
    }


    /**
     * Public flag that marks whether the first-visible setup has already been scheduled; it is
     * never reset, so setup runs once per fragment instance.
     */
    public boolean hasload = false;



    @Override
    protected boolean isUseDefaultLoading() {
        // Returns true to the base class's isUseDefaultLoading hook.
        return true;
    }

    @Override
    public void loadDataSuccess(Object data, String TAG) {

        // Only responses carrying the user-info model's tag are handled; other tags are ignored.
        if(TAG.equals(userInfoModel.TAG)){
            //存上用户信息
            UserBean userBean = ((UserBean) data);
            // Only status "0" is treated as success; the first element of data replaces the cached
            // user, and setData redraws from it.
            if("0".equals(userBean.getStatus())){
                MyApplication.putPref(userBean.getData().get(0));
                setData();
            }

        }

    }

    /**
     * Errors are ignored, so the screen keeps whatever it last rendered.
     */
    @Override
    public void loadDataError(Throwable error, String TAG) {

    }

    /**
     * 显示头像
     *
     * @param url 图片链接或者本地图片
     */
    public void showHeadIMG(String url) {
        MyApplication.imageLoader.loadImage(url, MyApplication.headImgOptions,// 显示图片
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // The default head is shown while loading, on failure and on cancel, so
                        // the view never keeps a previous user's avatar.
                        headIv.setImageResource(R.mipmap.default_head);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        headIv.setImageResource(R.mipmap.default_head);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                        // A null bitmap leaves the default head set in onLoadingStarted.
                        if (loadedImage != null) {
                            Bitmap mBitmap = loadedImage;
                            // Crops a centered square whose side is the shorter edge, for example
                            // 800x600 gives 600, before rounding the corners.
                            Bitmap bitmap = BitmapUtils.centerSquareScaleBitmap(mBitmap, mBitmap.getWidth() > mBitmap.getHeight() ? mBitmap.getHeight() : mBitmap.getWidth());
                            headIv.setImageBitmap(BitmapUtils.getRoundedCornerBitmap(bitmap));
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        headIv.setImageResource(R.mipmap.default_head);
                    }
                });
    }


}
