/*
 * Shows two plain-text name lists for the logged-in user: events and venues. setupViews binds the
 * header and both lists, and setListeners wires back navigation and row taps to the detail
 * screens. initialized sends both requests through requestLists. Replies come back in
 * loadDataSuccess and are told apart only by comparing their tag with eventTag or spaceTag. A
 * subclass reuses all of this by overriding getScreenTitle and requestLists.
 */
package com.qualeria.culturalVariant.mvc.view.Me;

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
import com.qualeria.culturalVariant.entity.EventListBean;
import com.qualeria.culturalVariant.entity.SpaceListBean;
import com.qualeria.culturalVariant.mvc.model.User.CollectEventListModel;
import com.qualeria.culturalVariant.mvc.model.User.CollectSpaceListModel;

import java.util.ArrayList;

/**
 * 我的收藏：收藏的活动与场馆。MyCommentListActivity shows the commented ones the same way.
 */
public class MyCollectListActivity extends BaseMvcActivity {

    private ListView eventLv, spaceLv;
    /**
     * These are protected so a subclass can point them at its own models; loadDataSuccess routes
     * replies by these values.
     */
    protected String eventTag, spaceTag;
    /**
     * Both lists start empty, so the name loops in loadDataSuccess still run when the first reply
     * has null data.
     */
    private ArrayList<EventListBean.DataInfo> eventList = new ArrayList<EventListBean.DataInfo>();
    private ArrayList<SpaceListBean.DataInfo> spaceList = new ArrayList<SpaceListBean.DataInfo>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_mylist;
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
        titleTv.setText(getScreenTitle());
        eventLv = (ListView) findViewById(R.id.event_lv);
        spaceLv = (ListView) findViewById(R.id.space_lv);
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        eventLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions match eventList because the adapter's names are built from that
                // list in the same order.
                JumpMethod.jumpEventDetail(MyCollectListActivity.this, eventList.get(position).getActivityId());
            }
        });
        spaceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // spaceList and spaceLv stay in step the same way.
                JumpMethod.jumpSpaceDetail(MyCollectListActivity.this, spaceList.get(position).getVenueId());
            }
        });
    }

    /**
     * Overridden by MyCommentListActivity to change the header text.
     */
    protected String getScreenTitle() {
        return "我的收藏";
    }

    /** Asks for the two lists, under eventTag and spaceTag. */
    protected void requestLists(String userId) {
        // The tags are set before either request goes out, so a reply can never arrive while the
        // tags are still unset.
        CollectEventListModel eventModel = new CollectEventListModel();
        CollectSpaceListModel spaceModel = new CollectSpaceListModel();
        eventTag = eventModel.TAG;
        spaceTag = spaceModel.TAG;
        // Both requests are in flight together, so their replies can arrive in either order.
        requestNetWorkData(eventModel.post(userId, "0", "20"), eventTag);
        requestNetWorkData(spaceModel.post(userId, "0", "20"), spaceTag);
    }

    @Override
    protected void initialized() {
        // Assumes a logged-in user, because getUserinfo() is dereferenced directly.
        requestLists(MyApplication.getUserinfo().getUserId());
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        ArrayList<String> names = new ArrayList<String>();
        if (tag.equals(eventTag)) {
            EventListBean bean = (EventListBean) data;
            // When data is null, the previous list is kept, and its names are shown again.
            if (bean.getData() != null) {
                eventList = bean.getData();
            }
            for (EventListBean.DataInfo info : eventList) {
                names.add(info.getActivityName());
            }
            // A new ArrayAdapter is built on each reply rather than an existing one being updated.
            eventLv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        } else if (tag.equals(spaceTag)) {
            SpaceListBean bean = (SpaceListBean) data;
            if (bean.getData() != null) {
                spaceList = bean.getData();
            }
            for (SpaceListBean.DataInfo info : spaceList) {
                names.add(info.getVenueName());
            }
            spaceLv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        }
    }
}
