/*
 * Lists venues inside HomeActivity's pager. The first time the page becomes visible, it takes over
 * the header button and loads data after a short delay. Later visits only take the button back.
 * The button toggles isShowMap, clears the rows and reloads from the matching model. Replies are
 * applied only if their tag matches the current mode, and list stays in step with the rows for tap
 * handling.
 */
package com.qualeria.culturalVariant.mvc.view.Space.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.API.JumpMethod;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseFragment;
import com.qualeria.culturalVariant.entity.SpaceListBean;
import com.qualeria.culturalVariant.entity.SpaceMapListBean;
import com.qualeria.culturalVariant.mvc.model.Space.SpaceListModel;
import com.qualeria.culturalVariant.mvc.model.Space.SpaceMapListModel;
import com.qualeria.culturalVariant.mvc.view.Main.HomeActivity;

import java.util.ArrayList;

/**
 * 空间页：场馆列表，标题栏左键切换“附近”
 */
public class SpaceFragment extends BaseFragment {

    private HomeActivity activity;
    private ListView listView;
    private SpaceListModel spaceListModel;
    private SpaceMapListModel spaceMapListModel;
    /**
     * Always the same list the shown names came from, so a tapped position indexes it directly.
     */
    private ArrayList<SpaceListBean.DataInfo> list = new ArrayList<>();

    /**
     * isShowMap picks between the nearby model and the plain list model. hasload makes the
     * first-visible setup run only once.
     */
    public boolean isShowMap = false;
    public boolean hasload = false;

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is the ListView itself and is returned as the fragment's view.
        listView = (ListView) inflater.inflate(R.layout.fragment_app_list, null);
        return listView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (HomeActivity) getActivity();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JumpMethod.jumpSpaceDetail(activity, list.get(position).getVenueId());
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On the first visible call, hasload is set at once so repeated calls do not queue a
        // second load. The work then runs 100 ms later through a Handler on the calling thread.
        if (isVisibleToUser && !hasload) {
            hasload = true;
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
        // Uses the hosting activity at call time, so this must run while the fragment is attached.
        final HomeActivity homeActivity = (HomeActivity) getActivity();
        homeActivity.backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Flips the mode, clears the shown rows so results from the other mode are not
                // left on screen, then requests the new mode.
                isShowMap = !isShowMap;
                homeActivity.changeTitleBarAnim(2);
                setList(new ArrayList<SpaceListBean.DataInfo>());
                setData();
            }
        });
    }

    @Override
    public void setData() {
        // The models are created on the first call and reused afterwards; both are created
        // together.
        if (spaceListModel == null) {
            spaceListModel = new SpaceListModel();
            spaceMapListModel = new SpaceMapListModel();
        }
        MyApplication.LocationInfo location = MyApplication.locationInfo;
        // Without a location, both values are null; otherwise each double becomes its decimal
        // text, for example 31.2 becomes "31.2".
        String lat = location == null ? null : "" + location.getLatitude();
        String lon = location == null ? null : "" + location.getLongitude();
        if (isShowMap) {
            requestNetWorkData(spaceMapListModel.post(null, lat, lon, "0", "20"), spaceMapListModel.TAG);
        } else {
            // The list request carries the stored user id ("" if none) and the location; the five
            // null arguments are left unset.
            requestNetWorkData(spaceListModel.post(MyApplication.sharepref.getString("userid", ""), null, null, null,
                    null, null, lat, lon, "0", "20"), spaceListModel.TAG);
        }
    }

    private void setList(ArrayList<SpaceListBean.DataInfo> data) {
        // Replaces the list reference and rebuilds the adapter from the venue names.
        list = data;
        ArrayList<String> names = new ArrayList<>();
        for (SpaceListBean.DataInfo info : list) {
            names.add(info.getVenueName());
        }
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        // 只显示当前模式（列表或附近）的结果
        if (!isShowMap && tag.equals(spaceListModel.TAG)) {
            SpaceListBean bean = (SpaceListBean) data;
            // Only a status of "1" with non-null data updates the rows; any other reply leaves the
            // current list as it is.
            if ("1".equals(bean.getStatus()) && bean.getData() != null) {
                setList(bean.getData());
            }
        } else if (isShowMap && tag.equals(spaceMapListModel.TAG)) {
            SpaceMapListBean bean = (SpaceMapListBean) data;
            if ("1".equals(bean.getStatus()) && bean.getData() != null) {
                // The nearby reply's data is passed to setList, so it has the same element type as
                // the plain list.
                setList(bean.getData());
            }
        }
    }
}
