/*
 * Subclasses fill in the abstract hooks and get a fixed startup order: the layout is set, the
 * toolbar views are bound when the default header is used, then setupViews, setListeners and
 * initialized run. Requests share one set of subscriptions and a count of running requests. This
 * lets a single loading dialog cover overlapping requests, and lets onDestroy cancel pending
 * requests, unregister the receiver and close the dialog. Helpers for transitions, permissions, a
 * transparent status bar and a two-press back exit sit alongside.
 */
package com.qualeria.culturalVariant.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.customView.CustomRippleView;
import com.qualeria.culturalVariant.util.ContentUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of every screen: builds it from getLayoutId, setupViews, setListeners and initialized;
 * binds the toolbar of its layout; runs requests (requestNetWorkData) with an optional loading
 * dialog; and, when asked, reloads on the "hasLogin" and "hasQuit" broadcasts.
 */
public abstract class BaseMvcActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView titleTv;
    public CustomRippleView backRv;
    public CustomRippleView commitRv;
    public ImageView backIv;
    public ImageView commitIv;
    public TextView backTv;
    public TextView commitTv;
    /** Set by the login and logout broadcasts before initialized() runs again. */
    public boolean isReadyUpdata = false;
    /**
     * Built on the first showProgress call and reused afterwards.
     */
    protected Dialog dialog;

    /**
     * Cleared in onDestroy so no result reaches a destroyed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Counts the requests that showed the dialog and have not yet ended.
     */
    private int runningRequests = 0;
    /**
     * Set by setCanExit; while it is off, back behaves normally.
     */
    private boolean canExit = false;
    /**
     * Time of the last back press that showed the exit hint. Starting at zero means the first
     * press always shows the hint.
     */
    private long lastBackTime = 0;

    /**
     * Runs on either broadcast, then calls initialized again, so every initialized must cope with
     * being called more than once.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isReadyUpdata = true;
            initialized();
        }
    };

    protected abstract int getLayoutId();

    protected abstract void setupViews(Bundle savedInstanceState);

    protected abstract void setListeners();

    protected abstract void initialized();

    protected abstract boolean isUseDefaultBroadCastReceiver();

    protected abstract boolean isUseDefaultHeader();

    protected abstract boolean isUseDefaultLoading();

    public abstract void loadDataSuccess(Object data, String tag);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setToolbarView and setupViews call findViewById.
        setContentView(getLayoutId());
        if (isUseDefaultHeader()) {
            // Screens without the default header leave every toolbar field null.
            setToolbarView();
        }
        setupViews(savedInstanceState);
        setListeners();
        // initialized runs before the receiver is registered, so a broadcast sent during startup
        // is not received.
        initialized();
        // Registration and unregistration both check isUseDefaultBroadCastReceiver, so it must
        // give the same answer each time; unregisterReceiver throws for a receiver that was never
        // registered.
        if (isUseDefaultBroadCastReceiver()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("hasLogin");
            filter.addAction("hasQuit");
            registerReceiver(updateReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        if (isUseDefaultBroadCastReceiver()) {
            unregisterReceiver(updateReceiver);
        }
        // Dismissing a dialog that is still showing before super.onDestroy keeps its window from
        // leaking.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /** Binds the toolbar views of the layout (ids toolbar, toolbar_title_tv, toolbar_back_rv, ...). */
    public void setToolbarView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTv = (TextView) findViewById(R.id.toolbar_title_tv);
        backRv = (CustomRippleView) findViewById(R.id.toolbar_back_rv);
        commitRv = (CustomRippleView) findViewById(R.id.toolbar_commit_rv);
        backIv = (ImageView) findViewById(R.id.toolbar_back_iv);
        commitIv = (ImageView) findViewById(R.id.toolbar_commit_iv);
        backTv = (TextView) findViewById(R.id.toolbar_back_tv);
        commitTv = (TextView) findViewById(R.id.toolbar_commit_tv);
    }

    /**
     * Runs the request on a background thread and hands its result, on the main thread, to
     * loadDataSuccess or loadDataError under tag; showProgress and hideProgress frame it.
     */
    public void requestNetWorkData(Flowable<?> flowable, final String tag) {
        showProgress(tag);
        // subscribeOn(io) runs the request off the main thread, and observeOn(main) lets the
        // callbacks touch views. Unlike in the fragment, there is no attached check; clearing the
        // subscriptions in onDestroy stops later results instead.
        disposables.add(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) {
                        loadDataSuccess(data, tag);
                        hideProgress(tag);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        loadDataError(error, tag);
                        hideProgress(tag);
                    }
                }));
    }

    /**
     * The default only logs; subclasses override it to react to errors.
     */
    public void loadDataError(Throwable error, String tag) {
        ContentUtil.makeLog(tag, "请求失败: " + error);
    }

    /** Shows the loading dialog while a request runs, when the screen uses it. */
    public void showProgress(String tag) {
        if (!isUseDefaultLoading()) {
            return;
        }
        // Counted only when the loading dialog is used, matching the same check in hideProgress.
        runningRequests++;
        if (dialog == null) {
            dialog = newLoadingDialog(this);
        }
        // Showing a dialog for an activity that is finishing can fail, so it is skipped in that
        // case.
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

    public void hideProgress(String tag) {
        if (!isUseDefaultLoading()) {
            return;
        }
        // The floor at zero absorbs extra hide calls.
        runningRequests = Math.max(0, runningRequests - 1);
        if (runningRequests == 0 && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Package-private so BaseFragment builds the same dialog. A touch outside does not close it,
     * but back still cancels it, as a Dialog is cancelable by default.
     */
    static Dialog newLoadingDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    public void startActivityHasAnim(Intent intent) {
        startActivity(intent);
        // overridePendingTransition must follow startActivity or finish to apply to that change.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public void startActivityHasAnim2(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.activity_alphafrom, R.anim.activity_alphato);
    }

    public void startActivityHasAnim3(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void finishHasAnim() {
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public void finishHasAnim2() {
        finish();
        overridePendingTransition(R.anim.activity_alphafrom, R.anim.activity_alphato);
    }

    /** True when every permission is granted; otherwise asks for the missing ones and returns false. */
    public boolean checkPermissions(String[] permissions) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Asks only for the missing permissions, under request code 0; the answer arrives in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), 0);
        return false;
    }

    /** Draws the layout under a transparent status bar. */
    public void initTransparentStatusBar() {
        // From Lollipop on, the content is laid out under a bar drawn transparent; older versions
        // get the translucent status flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** With canExit, back leaves the app only when pressed twice within two seconds. */
    public void setCanExit(boolean canExit) {
        this.canExit = canExit;
    }

    @Override
    public void onBackPressed() {
        // With canExit, a first press at t=10000 (last 0) shows the hint and records 10000. A
        // second press at 11500 is within 2000 ms and falls through to super, but a press at 12500
        // would show the hint again.
        if (canExit && System.currentTimeMillis() - lastBackTime > 2000) {
            lastBackTime = System.currentTimeMillis();
            ContentUtil.makeToast(this, "再按一次退出程序");
            return;
        }
        super.onBackPressed();
    }
}
