/*
 * Lists venues by name and opens a venue's detail when a row is tapped. The rows come either from
 * a list passed in the "list" extra or from a SearchSpaceListModel request. The request is built
 * from the "keyword" extra, a null second argument, the current position, and fixed "0" and "20".
 * setupViews creates the model that initialized and loadDataSuccess both use, and replies are
 * accepted only under that model's TAG.
 */
package com.qualeria.culturalVariant.mvc.view.Main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.API.JumpMethod;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.entity.SpaceListBean;
import com.qualeria.culturalVariant.mvc.model.App.SearchSpaceListModel;

import java.util.ArrayList;

/**
 * 场馆列表：传来的 list，或按 keyword 请求 SearchSpaceListModel
 */
public class SearchSpaceActivity extends BaseMvcActivity {

    private SearchSpaceListModel searchSpaceListModel;
    private ListView listView;
    /**
     * Replaced together with the adapter by setList, so a clicked position indexes the venue that
     * row shows.
     */
    private ArrayList<SpaceListBean.DataInfo> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_list;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        titleTv.setText("场馆列表");
        listView = (ListView) findViewById(R.id.list_lv);
        searchSpaceListModel = new SearchSpaceListModel();
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JumpMethod.jumpSpaceDetail(SearchSpaceActivity.this, list.get(position).getVenueId());
            }
        });
    }

    @Override
    protected void initialized() {
        if (getIntent().hasExtra("list")) {
            // A passed list is shown directly, and no request is sent. The cast from the
            // Serializable extra is unchecked.
            setList((ArrayList<SpaceListBean.DataInfo>) getIntent().getSerializableExtra("list"));
        } else {
            MyApplication.LocationInfo location = MyApplication.locationInfo;
            // Each coordinate is sent as null when no location is known; otherwise it is the
            // number turned into text.
            requestNetWorkData(searchSpaceListModel.post(getIntent().getStringExtra("keyword"), null,
                    location == null ? null : "" + location.getLatitude(),
                    location == null ? null : "" + location.getLongitude(), "0", "20"),
                    searchSpaceListModel.TAG);
        }
    }

    private void setList(ArrayList<SpaceListBean.DataInfo> data) {
        list = data;
        ArrayList<String> names = new ArrayList<>();
        for (SpaceListBean.DataInfo info : list) {
            // A row shows only the venue name, but a tap uses the venue id from the same entry.
            names.add(info.getVenueName());
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        if (tag.equals(searchSpaceListModel.TAG)) {
            SpaceListBean bean = (SpaceListBean) data;
            // Only status "1" with non-null data replaces the rows; any other reply leaves the
            // screen as it was.
            if ("1".equals(bean.getStatus()) && bean.getData() != null) {
                setList(bean.getData());
            }
        }
    }
}
