/*
 * Shows the user's orders under four tabs built at runtime. currentTab selects which model
 * initialized requests. Tapping a tab restyles all tabs, resets the list adapter and requests
 * again. A reply is applied only if its tag belongs to the tab still selected. onResume reloads
 * once when a shared flag asks for it.
 */
package com.qualeria.culturalVariant.mvc.view.Me;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.API.JumpMethod;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.entity.BaseOrderListBean;
import com.qualeria.culturalVariant.entity.OrderListHistoryBean;
import com.qualeria.culturalVariant.mvc.model.User.OrderListHistoryModel;
import com.qualeria.culturalVariant.mvc.model.User.OrderListWaitCheckModel;
import com.qualeria.culturalVariant.mvc.model.User.OrderListWaitPayModel;
import com.qualeria.culturalVariant.mvc.model.User.OrderListWaitUseModel;
import com.qualeria.culturalVariant.mvc.view.User.adapter.MyOrderListAdapter;
import com.qualeria.culturalVariant.mvc.view.User.adapter.MyOrderTagAdapter;
import com.qualeria.culturalVariant.util.MyUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 我的订单：待审核、待付款、待使用、历史
 */
public class MyOrderListActivity extends BaseMvcActivity {
    private LinearLayout tabLl;
    private ListView listView;
    private MyOrderTagAdapter tagAdapter;
    private MyOrderListAdapter adapter;
    private OrderListWaitCheckModel waitCheckModel;
    private OrderListWaitPayModel waitPayModel;
    private OrderListWaitUseModel waitUseModel;
    private OrderListHistoryModel historyModel;
    /**
     * Index into the four tabs, from 0 to 3. It also indexes the tags array in loadDataSuccess.
     */
    private int currentTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_myorderlist;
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
        titleTv.setText("我的订单");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);

        tabLl = (LinearLayout) findViewById(R.id.tab_ll);
        listView = (ListView) findViewById(R.id.listview);
        tagAdapter = new MyOrderTagAdapter(getSupportFragmentManager(),
                Arrays.asList("待审核", "待付款", "待使用", "历史"), this);
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            // Passes null to get a new tab view here; selectTab later passes the existing child
            // with the same arguments to restyle it.
            View tab = tagAdapter.getTabView(null, i, 14, i == currentTab);
            // A width of 0 with weight 1 splits the row equally among the four tabs.
            tabLl.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // The adapter starts with an empty list and the initial tab index.
        adapter = new MyOrderListAdapter(this, new ArrayList<BaseOrderListBean>(), currentTab);
        listView.setAdapter(adapter);

        waitCheckModel = new OrderListWaitCheckModel();
        waitPayModel = new OrderListWaitPayModel();
        waitUseModel = new OrderListWaitUseModel();
        historyModel = new OrderListHistoryModel();
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        for (int i = 0; i < tabLl.getChildCount(); i++) {
            // A final copy is needed so each anonymous listener captures its own index.
            final int pos = i;
            tabLl.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(pos);
                }
            });
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseOrderListBean bean = adapter.getItem(position);
                // Orders that carry an activity id open the event order detail; all others open
                // the room order detail.
                if (MyUtil.hasText(bean.getActivityId())) {
                    JumpMethod.jumpEventOrderDetail(MyOrderListActivity.this, bean.getActivityOrderId(), "1", "");
                } else {
                    JumpMethod.jumpRoomOrderDetail(MyOrderListActivity.this, bean.getRoomOrderId(), "1", "");
                }
            }
        });
    }

    @Override
    protected void initialized() {
        String userId = MyApplication.getUserinfo().getUserId();
        switch (currentTab) {
            case 0:
                requestNetWorkData(waitCheckModel.post(userId, "0", "20"), waitCheckModel.TAG);
                break;
            case 1:
                requestNetWorkData(waitPayModel.post(userId, "0", "20"), waitPayModel.TAG);
                break;
            case 2:
                requestNetWorkData(waitUseModel.post(userId, "0", "20"), waitUseModel.TAG);
                break;
            // Tab 3, or any other value, requests the history list.
            default:
                requestNetWorkData(historyModel.post(userId, "0", "20"), historyModel.TAG);
                break;
        }
    }

    private void selectTab(int pos) {
        currentTab = pos;
        for (int i = 0; i < tabLl.getChildCount(); i++) {
            tagAdapter.getTabView(tabLl.getChildAt(i), i, 14, i == pos);
        }
        // The adapter is given the new tab and no data before the new request goes out.
        adapter.setDataChanged(null, pos);
        initialized();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.staticBean.isneedUpdataOrderList) {
            // The flag is cleared before reloading, so each time it is set causes exactly one
            // refresh.
            MyApplication.staticBean.isneedUpdataOrderList = false;
            initialized();
        }
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        // The order here must match the tab order and the switch in initialized.
        String[] tags = {waitCheckModel.TAG, waitPayModel.TAG, waitUseModel.TAG, historyModel.TAG};
        // Replies for a tab the user has already left are dropped: tap tab 1 and then tab 2
        // quickly, and tab 1's reply fails this check.
        if (tag.equals(tags[currentTab])) {
            // Every tab's reply is cast to OrderListHistoryBean, so all four models must return
            // that type.
            adapter.setDataChanged(((OrderListHistoryBean) data).getData(), currentTab);
        }
    }
}
