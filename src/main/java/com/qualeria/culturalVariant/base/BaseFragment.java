/*
 * Fragments built on this run server requests off the main thread and receive the results back on
 * it. A count of open requests keeps one shared loading dialog up until the last request finishes.
 * Results reach loadDataSuccess or loadDataError only while the fragment is attached, and
 * onDestroy drops any pending subscriptions.
 */
package com.qualeria.culturalVariant.base;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.qualeria.culturalVariant.util.ContentUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the home tabs: runs requests as BaseMvcActivity does, and reloads through setData.
 */
public abstract class BaseFragment extends Fragment {

    protected Dialog dialog;
    /**
     * Holds every request subscription so onDestroy can cancel them all together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Counts the requests that showed the dialog and are still running. For example, two started
     * and one finished leaves 1, so the dialog stays up.
     */
    private int runningRequests = 0;

    protected abstract boolean isUseDefaultLoading();

    public abstract void loadDataSuccess(Object data, String tag);

    /** Loads the tab's data again. */
    public abstract void setData();

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    public void requestNetWorkData(Flowable<?> flowable, final String tag) {
        showProgress(tag);
        disposables.add(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) {
                        // The result can arrive after detach. Skipping it avoids touching a
                        // missing activity, yet hideProgress still runs so the count drops.
                        if (isAdded()) {
                            loadDataSuccess(data, tag);
                        }
                        hideProgress(tag);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        if (isAdded()) {
                            loadDataError(error, tag);
                        }
                        hideProgress(tag);
                    }
                }));
    }

    public void loadDataError(Throwable error, String tag) {
        ContentUtil.makeLog(tag, "请求失败: " + error);
    }

    public void showProgress(String tag) {
        // With no activity there is nothing to build the dialog on, so the request is not counted.
        if (!isUseDefaultLoading() || getActivity() == null) {
            return;
        }
        runningRequests++;
        if (dialog == null) {
            dialog = BaseMvcActivity.newLoadingDialog(getActivity());
        }
        if (!dialog.isShowing() && !getActivity().isFinishing()) {
            dialog.show();
        }
    }

    public void hideProgress(String tag) {
        // hideProgress runs even when showProgress returned early, so the count is floored at zero
        // to keep it from going negative.
        runningRequests = Math.max(0, runningRequests - 1);
        if (runningRequests == 0 && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
