/*
 * Reuses MyCollectListActivity's screen, list handling and clicks, replacing only the title and
 * the two list models.
 */
package com.qualeria.culturalVariant.mvc.view.Me;

import com.qualeria.culturalVariant.mvc.model.User.CommentEventListModel;
import com.qualeria.culturalVariant.mvc.model.User.CommentSpaceListModel;

/**
 * 我的评论：评论过的活动与场馆，shown as MyCollectListActivity shows the collected ones.
 */
public class MyCommentListActivity extends MyCollectListActivity {

    @Override
    protected String getScreenTitle() {
        return "我的评论";
    }

    @Override
    protected void requestLists(String userId) {
        CommentEventListModel eventModel = new CommentEventListModel();
        CommentSpaceListModel spaceModel = new CommentSpaceListModel();
        // The tags must be assigned here, because the parent's loadDataSuccess routes replies only
        // by comparing against them.
        eventTag = eventModel.TAG;
        spaceTag = spaceModel.TAG;
        requestNetWorkData(eventModel.post(userId, "0", "20"), eventTag);
        requestNetWorkData(spaceModel.post(userId, "0", "20"), spaceTag);
    }
}
