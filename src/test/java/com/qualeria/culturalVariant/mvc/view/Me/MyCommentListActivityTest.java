/*
 * Reruns the inherited list check on the comment screen, reached from the comments row, with that
 * screen's own event and space paths.
 */
package com.qualeria.culturalVariant.mvc.view.Me;

import com.qualeria.culturalVariant.R;

import org.junit.Test;

public class MyCommentListActivityTest extends MyCollectListActivityTest {

    @Test
    @Override
    public void showsAndOpensTheUsersEventsAndSpaces() throws Exception {
        checkLists(R.id.me_mycomment_rl, MyCommentListActivity.class,
                "/appActivity/appActivityCommentList.do", "/appVenue/appVenueCommentList.do");
    }
}
