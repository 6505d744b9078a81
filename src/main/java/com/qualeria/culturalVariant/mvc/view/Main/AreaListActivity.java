/*
 * Lists the names of the areas whose parent id equals the "id" extra. initialized requests the
 * whole area list from AreaListModel once, and loadDataSuccess filters it on the device before
 * building a plain text adapter. Rows have no click handling, and the back button closes the
 * screen.
 */
package com.qualeria.culturalVariant.mvc.view.Main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.entity.AreaBean;
import com.qualeria.culturalVariant.entity.AreaListBean;
import com.qualeria.culturalVariant.mvc.model.Space.AreaListModel;

import java.util.ArrayList;

/**
 * 区域列表：AreaListModel 中上级为所给 id（extra "id"）的区域
 */
public class AreaListActivity extends BaseMvcActivity {

    private AreaListModel areaListModel;
    private ListView listView;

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
        titleTv.setText("选择区域");
        listView = (ListView) findViewById(R.id.list_lv);
        areaListModel = new AreaListModel();
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
    }

    @Override
    protected void initialized() {
        // The request takes no arguments, so narrowing to one parent happens only after the reply
        // arrives.
        requestNetWorkData(areaListModel.post(), areaListModel.TAG);
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        if (tag.equals(areaListModel.TAG)) {
            AreaBean bean = (AreaBean) data;
            // Only status "1" with data fills the list; any other reply leaves the list as it was.
            if ("1".equals(bean.getStatus()) && bean.getData() != null) {
                ArrayList<String> names = new ArrayList<>();
                // 只列出所给 id 下的区域
                String parentId = getIntent().getStringExtra("id");
                for (AreaListBean.DataInfo info : bean.getData()) {
                    // TextUtils.equals treats two nulls as equal, so without an "id" extra only
                    // areas with a null parent id are listed. For example, with id "5", an area
                    // whose parent id is "5" is kept and one with "6" is skipped.
                    if (TextUtils.equals(parentId, info.getPlaceParentId())) {
                        names.add(info.getPlaceName());
                    }
                }
                // When no area matches, the adapter is built over an empty list.
                listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
            }
        }
    }
}
