/*
 * Shows a web page, whose address comes from the "url" intent extra, inside a WebView, with a
 * native toolbar set up from the optional "title" and "from" extras. setupViews binds the toolbar,
 * configures the WebView, exposes a NativeJavascriptInterface to page scripts as "injs" and
 * installs the clients: links go through WebViewUtil.getUrltoDo, load progress drives a
 * timer-animated bar, and file-chooser requests park their callbacks in fields until
 * onActivityResult answers them. Four request models are created in setModel, and their results
 * come back through loadDataSuccess, which opens the matching native detail or search screen by
 * tag. A static instance reference is set in setupViews and cleared in onDestroy.
 */
package com.qualeria.culturalVariant.customView.webView;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.application.StaticBean;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.customView.CustomChangeAnimImageView;
import com.qualeria.culturalVariant.customView.CustomChangeAnimTextView;
import com.qualeria.culturalVariant.customView.CustomRippleView;
import com.qualeria.culturalVariant.entity.AreaListBean;
import com.qualeria.culturalVariant.entity.EventDetailBean;
import com.qualeria.culturalVariant.entity.EventListBean;
import com.qualeria.culturalVariant.entity.SpaceDetailBean;
import com.qualeria.culturalVariant.entity.SpaceListBean;
import com.qualeria.culturalVariant.mvc.model.App.SearchEventListModel;
import com.qualeria.culturalVariant.mvc.model.App.SearchSpaceListModel;
import com.qualeria.culturalVariant.mvc.model.Event.EventDetailModel;
import com.qualeria.culturalVariant.mvc.model.Space.SpaceDetailModel;
import com.qualeria.culturalVariant.mvc.view.Event.EventDetailActivity;
import com.qualeria.culturalVariant.mvc.view.Main.AreaListActivity;
import com.qualeria.culturalVariant.mvc.view.Main.SearchEventActivity;
import com.qualeria.culturalVariant.mvc.view.Main.SearchSpaceActivity;
import com.qualeria.culturalVariant.mvc.view.Space.SpaceDetailActivity;
import com.qualeria.culturalVariant.util.ContentUtil;
import com.qualeria.culturalVariant.util.StatusBarUtil;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 内嵌网页的Activity
 */
public class NativeWebViewActivity extends BaseMvcActivity {
    /**
     * Points at the live activity; onDestroy clears it only while it still refers to this object,
     * so destroying an older instance never wipes a newer one.
     */
    public static NativeWebViewActivity instance = null;

    private String title;
    /**
     * When this is "area", the toolbar, the user agent and the back button's first behaviour all
     * switch to the place-list variant.
     */
    private String from;
    private Intent intent;

    // 上传照片
    public ValueCallback<Uri> mUploadMessage;
    /**
     * mUploadMessage holds the single-Uri callback from the openFileChooser overloads and
     * uploadMessage holds the array callback from onShowFileChooser; each is kept until
     * onActivityResult answers it and is then nulled, so it is answered once.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * The two request codes tell onActivityResult which of the two callbacks a chooser result
     * belongs to.
     */
    public static final int REQUEST_SELECT_FILE     = 100;
    public static final int FILECHOOSER_RESULTCODE	= 1;
    // 进度条
    private ProgressBar progressbar;
    /**
     * Replaced on every progress change, because a cancelled Timer can no longer schedule tasks.
     */
    private Timer timetask;
    // 传入的url
    public String url;
    /**
     * Updated only when a link is intercepted, so it stays empty until the first click and never
     * records the initial url.
     */
    private String currentUrl = "";

    /**
     * Filled only in area mode; the back handler in setListeners reads its parent id in that case.
     */
    private AreaListBean.DataInfo areainfo;


    // 网页控件
    public WebView webview;
    // 获取跳转后网页对应的实体类
    public EventDetailModel eventDetailModel;
    public SpaceDetailModel spaceDetailModel;
    public SearchEventListModel searchEventModel;
    public SearchSpaceListModel searchSpaceModel;

    public String getCurrentUrl() {
        return currentUrl;
    }


    @Override
    protected void setupViews(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimaryDark);

        ContentUtil.makeLog("状态", "创建");
        setToolbarView();
        instance = this;
        intent = getIntent();
        // Callers must pass the url extra; title and from stay null when their extras are absent.
        url = intent.getExtras().getString("url");
        if (intent.hasExtra("title")){
            title = intent.getExtras().getString("title");
        }
        if (intent.hasExtra("from")){
            from = intent.getExtras().getString("from");
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        timetask = new Timer();
        if (title != null) {
            titleTv.setText(title);
        }
        // Default back arrow, replaced below in area mode.
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);

        // The page titled "直播预览" gets no commit text in the toolbar.
        if ("直播预览".equals(title)){
            commitTv.setVisibility(View.GONE);
        }


        // Area mode shows the place name as the title, the parent place name as the back label,
        // and a down arrow instead of the back arrow.
        if ("area".equals(from)){
            areainfo = (AreaListBean.DataInfo) getIntent().getExtras().getSerializable("bean");
            titleTv.setText(areainfo.getPlaceName());
            backTv.setVisibility(View.VISIBLE);
            backIv.setVisibility(View.VISIBLE);
            backTv.setText(""+areainfo.getPlaceParentName());
            backIv.setImageResource(R.mipmap.arrow_down);
        }



        // Models exist before the page loads, so they are ready for any request made while the
        // page is running.
        setModel();

        webview = (WebView) findViewById(R.id.swipe_target);

        final WebSettings webSettings = webview.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置不支持缩放
        webSettings.setSupportZoom(false);
        // Wide viewport plus overview mode let the page fill the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);//是否使用缓存
        webSettings.setDomStorageEnabled(true);//DOM Storage
        webSettings.setDatabaseEnabled(true);
        // The app cache is enabled with no size limit, but LOAD_NO_CACHE still makes each load
        // fetch from the network.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Both branches append to the original agent string, so area mode replaces the default
        // suffix instead of adding a second one.
        String userAgent = webSettings.getUserAgentString();
        webSettings.setUserAgentString(userAgent + ";  Shanghai/wenhuayun/" + MyApplication.getVersion()
                + " platform/android/");
        if ("area".equals(from)){
            webSettings.setUserAgentString(userAgent + ";  Shanghai/OpenWhySDK/" + MyApplication.getVersion()
                    + " platform/android/");
        }
        // Must follow findViewById, because setPregress adds the bar as a child of the WebView.
        setPregress();
        ContentUtil.makeLog("loadUrl", url);
        // 绑定本地方法、JS和Android本地的代码互相调用
        webview.addJavascriptInterface(new NativeJavascriptInterface(this, webview), "injs");
        // 加载网页
        webview.loadUrl(url);
        // Each intercepted link records the url, hides the commit button, restores the plain back
        // arrow and replaces the back listener from setListeners with one that walks back through
        // page history before closing; after the first link, area mode no longer returns to
        // AreaListActivity.
        webview.setWebViewClient(new WebViewClient() {
            // 拦截页面链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                currentUrl = url;
                ContentUtil.makeLog("拦截URL", url);
                commitRv.setVisibility(View.GONE);
                backRv.setVisibility(View.VISIBLE);
                backIv.setVisibility(View.VISIBLE);
                backTv.setVisibility(View.GONE);
                backIv.setImageResource(R.mipmap.nav_back_n);
                // 返回键
                backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView v) {
                        if (webview.canGoBack()) {
                            webview.goBack();
                        } else {
                            finishHasAnim2();
                        }
                    }
                });
                try {
                    // When WebViewUtil handles the url itself, true stops the WebView from loading
                    // it; otherwise, and also after a logged encoding error, the default handling
                    // loads it.
                    if (WebViewUtil.getUrltoDo(NativeWebViewActivity.this, url)) {
                        return true;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        // Progress, title and file-chooser events from the page are handled here.
        webview.setWebChromeClient(new WebChromeClient() {
            // 显示进度条
            public void onProgressChanged(WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Each change restarts a 15 ms ticker that raises the bar by 1 until it reaches
                // newProgress; for example, from 30 to 70 it takes 40 ticks, about 600 ms. Once
                // the bar sits at 100 it is reset to 0 and hidden on the UI thread, and a ticker
                // already at or above its target cancels itself.
                if (progressbar.getVisibility() == View.GONE) {
                    progressbar.setVisibility(View.VISIBLE);
                }
                timetask.cancel();
                timetask = new Timer();
                timetask.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // 缓慢加清
                        int currentProgress = progressbar.getProgress();
                        if (currentProgress >= newProgress) {
                            if(currentProgress==100){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressbar.setProgress(0);
                                        progressbar.setVisibility(View.GONE);
                                    }
                                });
                            }
                            this.cancel();
                        } else {
                            progressbar.setProgress(currentProgress + 1);
                        }
                    }
                }, 0, 15);
            }

            // 获取web页面的title标题
            public void onReceivedTitle(WebView view, String webTitle) {
                super.onReceivedTitle(view, webTitle);
                // Only page titles of 20 characters or fewer replace the toolbar title; longer
                // ones leave it unchanged.
                if (webTitle != null && webTitle.length() <= 20){
                    titleTv.setText(view.getTitle());
                }
            }

            // These overloads carry no @Override; older WebView versions find them by signature,
            // before onShowFileChooser existed.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // This variant accepts any file type, while the other two ask only for images.
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            // For Lollipop 5.0+ Devices
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A request still pending is answered with null first, so the page that asked
                // earlier is not left waiting.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // The intent is built from the page's accepted types; if no app can handle it, the
                // callback is dropped and false tells the WebView that no chooser was shown.
                Intent intent = fileChooserParams.createIntent();
                try
                {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e)
                {
                    uploadMessage = null;
                    return false;
                }
                return true;
            }
        });

        // Installs the initial back handler, which link interception later replaces.
        setListeners();
    }

    // 获取跳转后网页对应的实体类
    private void setModel() {
        eventDetailModel=new EventDetailModel();
        spaceDetailModel=new SpaceDetailModel();
        searchEventModel=new SearchEventListModel();
        searchSpaceModel=new SearchSpaceListModel();
    }


    @Override
    protected int getLayoutId() {
        // The keyboard starts hidden, and the window resizes when the keyboard is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.applayout_webview_native;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        // The activity uses its own toolbar, bound in setToolbarView.
        return false;
    }

    @Override
    public void setToolbarView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        titleTv = (CustomChangeAnimTextView) findViewById(R.id.toolbar_title_tv);

        backRv = (CustomRippleView) findViewById(R.id.toolbar_back_rv);

        commitRv = (CustomRippleView) findViewById(R.id.toolbar_commit_rv);

        backIv = (CustomChangeAnimImageView) findViewById(R.id.toolbar_back_iv);

        commitIv = (CustomChangeAnimImageView) findViewById(R.id.toolbar_commit_iv);

        backTv = (TextView) findViewById(R.id.toolbar_back_tv);

        commitTv = (TextView) findViewById(R.id.toolbar_commit_tv);
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return true;
    }

    @Override
    protected void setListeners() {
        // 返回键
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView v) {
                // In area mode, back opens the place list for the parent place id before closing
                // this screen.
                if ("area".equals(from)){
                    Intent intent = new Intent(NativeWebViewActivity.this, AreaListActivity.class);
                    intent.putExtra("id", areainfo.getPlaceParentId());
                    startActivityHasAnim2(intent);
                    finishHasAnim();
                }else {
                    finishHasAnim();
                }

            }
        });
    }

    // 监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled, so a held key does not skip several
        // pages; it steps back through page history, closes the screen when there is none, and is
        // consumed either way.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finishHasAnim();
            }

            return true; // 不执行父类的点击事件
        }

        return super.onKeyDown(keyCode, event); // 调用系统的方法
    }

    @Override
    protected void initialized() {

    }

    // 设置进度条
    private void setPregress() {
        // 设置进度条
        progressbar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // A horizontal bar 10 pixels high that spans the WebView's width.
        progressbar.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 10));

        Drawable drawable = getResources().getDrawable(R.drawable.webview_progress_bar_statesl);
        progressbar.setProgressDrawable(drawable);
        webview.addView(progressbar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending progress ticks; loading about:blank then stops the page.
        timetask.cancel();
        if (instance == this) {
            instance = null;
        }
        if(webview != null) {
            webview.loadUrl("about:blank");
        }

        StaticBean.originType =null;
    }

    @Override
    public void loadDataSuccess(Object data, String TAG) {
        //活动详情
        if(TAG.equals(eventDetailModel.TAG)){
            EventDetailBean eventDetailBean=(EventDetailBean)data;
            Intent i = new Intent(NativeWebViewActivity.this,EventDetailActivity.class);
            i.putExtra("bean",eventDetailBean);
            startActivityHasAnim(i);
        }
        //场馆详情
        if(TAG.equals(spaceDetailModel.TAG)){
            SpaceDetailBean spaceDetailBean=(SpaceDetailBean)data;
            Intent i = new Intent(NativeWebViewActivity.this,SpaceDetailActivity.class);
            i.putExtra("bean",spaceDetailBean);
            startActivityHasAnim(i);
        }
        //搜索活动
        if(TAG.equals(searchEventModel.TAG)){
            EventListBean eventListBean=(EventListBean)data;
            // Search results open a list screen only for status "1" with a non-empty list; empty
            // or failed searches open nothing.
            if ("1".equals(eventListBean.getStatus()) && eventListBean.getData() != null && eventListBean.getData().size()>0){
                Intent i = new Intent(NativeWebViewActivity.this,SearchEventActivity.class);
                i.putExtra("list",eventListBean.getData());
                startActivityHasAnim(i);
            }
        }
        // 搜索场馆
        if(TAG.equals(searchSpaceModel.TAG)){
            SpaceListBean spaceListBean=(SpaceListBean)data;
            if ("1".equals(spaceListBean.getStatus()) && spaceListBean.getData() != null && spaceListBean.getData().size()>0){
                Intent i = new Intent(NativeWebViewActivity.this,SearchSpaceActivity.class);
                i.putExtra("list",spaceListBean.getData());
                startActivityHasAnim(i);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(webview != null) {
            // Asks the page's own stopMusicFun script to stop its audio while the screen is in the
            // background.
            webview.loadUrl("javascript:stopMusicFun()");
        }
    }

    @Override
    public void showProgress(String TAG) {

    }

    @Override
    public void hideProgress(String TAG) {

    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // Writes straight to the toolbar title view.
        titleTv.setText(title);
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // A cancelled pick, or one with no result intent, reports null; the early returns skip
        // results that arrive with no callback pending, and nulling afterwards marks the callback
        // as answered.
        if(requestCode==FILECHOOSER_RESULTCODE)
        {
            if (null == mUploadMessage) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else if (requestCode == REQUEST_SELECT_FILE) {

            if (null == uploadMessage) return;
            // parseResult turns the result code and intent into the Uri array the page expects.
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        }
    }

}
