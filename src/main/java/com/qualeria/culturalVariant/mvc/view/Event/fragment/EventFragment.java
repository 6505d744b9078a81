/*
 * Shows the event list inside HomeActivity and drives two parts of HomeActivity's UI. The title
 * bar's back button toggles between the general list from EventListModel and the nearby list from
 * NearEventListModel. Scrolling collapses or restores the toolbar by animating its height. Loading
 * is lazy: the first time the fragment becomes visible it waits 100 ms, then wires the button and
 * requests data, and later visits only rewire the button. Replies are checked against the mode in
 * force when they arrive, so a late reply for the other mode is dropped.
 */
package com.qualeria.culturalVariant.mvc.view.Event.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.API.EventMethod;
import com.qualeria.culturalVariant.API.JumpMethod;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseFragment;
import com.qualeria.culturalVariant.entity.EventListBean;
import com.qualeria.culturalVariant.mvc.model.Event.EventListModel;
import com.qualeria.culturalVariant.mvc.model.Event.NearEventListModel;
import com.qualeria.culturalVariant.mvc.view.Main.HomeActivity;
import com.qualeria.culturalVariant.util.BitmapUtils;

import java.util.ArrayList;

/**
 * 活动页：活动列表，标题栏左键切换“附近”；列表上滑收起标题栏，下滑再显示
 */
public class EventFragment extends BaseFragment {

    private HomeActivity activity;
    private ListView listView;
    private EventListModel eventListModel;
    private NearEventListModel nearEventListModel;
    /**
     * Holds the rows on screen. setList replaces it together with the adapter, so a clicked
     * position indexes the same data the row shows.
     */
    private ArrayList<EventListBean.DataInfo> list = new ArrayList<>();
    /**
     * The first visible position at the previous scroll callback, compared with the new one to
     * tell which way the list moved.
     */
    private int lastFirstItem = 0;

    /**
     * Chooses which model setData requests and which reply tag loadDataSuccess accepts.
     */
    public boolean isShowMap = false;
    //标题栏是否显示
    public boolean isshow = true;
    //true 时 startToolbarAnim 显示标题栏，false 时收起
    public boolean isUp = false;
    /**
     * Set on the first visibility so the delayed first load runs only once.
     */
    public boolean hasload = false;

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is itself the ListView, inflated without a parent.
        listView = (ListView) inflater.inflate(R.layout.fragment_app_list, null);
        return listView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes the host is HomeActivity, whose toolbar is animated below.
        activity = (HomeActivity) getActivity();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JumpMethod.jumpEventDetail(activity, list.get(position).getActivityId());
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, moving from first item 3 to 4 while the bar is shown hides it, and
                // moving from 4 back to 3 while it is hidden shows it. Equal positions, and
                // further moves in the same direction, start nothing because isshow already
                // matches.
                if (firstVisibleItem > lastFirstItem && isshow) {
                    isUp = false;
                    startToolbarAnim();
                } else if (firstVisibleItem < lastFirstItem && !isshow) {
                    isUp = true;
                    startToolbarAnim();
                }
                lastFirstItem = firstVisibleItem;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !hasload) {
            hasload = true;
            // Deferred by 100 ms on this thread's looper. Both the button wiring and the first
            // request run after the delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setToolbarListener();
                    setData();
                }
            }, 100);
        } else if (isVisibleToUser && hasload) {
            // 标题栏按钮属于 HomeActivity，每次显示本页时重新设置
            setToolbarListener();
        }
    }

    private void setToolbarListener() {
        final HomeActivity homeActivity = (HomeActivity) getActivity();
        homeActivity.backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Flipping the mode and clearing the rows before the new request means no rows
                // from the old mode can be tapped while the reply is pending.
                isShowMap = !isShowMap;
                homeActivity.changeTitleBarAnim(1);
                setList(new ArrayList<EventListBean.DataInfo>());
                setData();
            }
        });
    }

    /**
     * 按 isUp 显示或收起 HomeActivity 的标题栏
     */
    public void startToolbarAnim() {
        // isshow changes at the start, not at the end of the 200 ms run, so scroll callbacks
        // during the animation don't start another one in the same direction.
        isshow = isUp;
        final View toolbar = activity.toolbar;
        // Runs from the current height to 60 dp (converted to pixels) when showing, or to 0 when
        // hiding.
        ValueAnimator va = ValueAnimator.ofInt(toolbar.getHeight(), isUp ? BitmapUtils.dip2px(activity, 60) : 0);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the new height into the layout params, and the relayout
                // applies it.
                toolbar.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                toolbar.requestLayout();
            }
        });
        va.setDuration(200);
        va.start();
    }

    @Override
    public void setData() {
        // Both models are created together on the first load. loadDataSuccess reads the TAG of
        // either one, depending on the mode.
        if (eventListModel == null) {
            eventListModel = new EventListModel();
            nearEventListModel = new NearEventListModel();
        }
        MyApplication.LocationInfo location = MyApplication.locationInfo;
        // With no known location, both coordinates are sent as null.
        String lat = location == null ? null : "" + location.getLatitude();
        String lon = location == null ? null : "" + location.getLongitude();
        if (isShowMap) {
            // The nearby request carries the stored user id, or an empty string when none is
            // stored.
            requestNetWorkData(nearEventListModel.post(MyApplication.sharepref.getString("userid", ""), null, lat, lon,
                    null, null, null, "0", "20"), nearEventListModel.TAG);
        } else {
            requestNetWorkData(eventListModel.post(null, null, null, null, lat, lon, "0", "20", null, null),
                    eventListModel.TAG);
        }
    }

    private void setList(ArrayList<EventListBean.DataInfo> data) {
        list = data;
        ArrayList<String> names = new ArrayList<>();
        for (EventListBean.DataInfo info : list) {
            names.add(EventMethod.eventListRow(info));
        }
        // A new adapter is built on every call rather than notifying the old one.
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        // 只显示当前模式（列表或附近）的结果
        if (tag.equals(isShowMap ? nearEventListModel.TAG : eventListModel.TAG)) {
            EventListBean bean = (EventListBean) data;
            // Only status "1" with non-null data replaces the rows; any other reply leaves the
            // current list in place.
            if ("1".equals(bean.getStatus()) && bean.getData() != null) {
                setList(bean.getData());
            }
        }
    }
}
