/*
 * Stubs two venue list paths, then runs the shared list-tab check on the third tab. The check
 * covers the title, both stubbed lists as the tab switches, and rows opening the venue detail
 * screen.
 */
package com.qualeria.culturalVariant.mvc.view.Space.fragment;

import com.qualeria.culturalVariant.AppTestCase;
import com.qualeria.culturalVariant.mvc.view.Main.HomeActivityTest;

import org.junit.Test;

public class SpaceFragmentTest extends AppTestCase {

    @Test
    public void listSwitchesToNearbyAndBackAndOpensDetails() throws Exception {
        answer("/appVenue/appVenueList.do", "{\"status\":\"1\",\"data\":[{\"venueId\":\"7\",\"venueName\":\"云南省博物馆\"},"
                + "{\"venueId\":\"8\",\"venueName\":\"云南大剧院\"}]}");
        answer("/appVenue/appVenueListIndex.do", "{\"status\":\"1\",\"data\":[{\"venueId\":\"9\",\"venueName\":\"昆明市图书馆\"}]}");
        // Index 2 selects the space tab, and the lists are given in the order the shared check
        // expects them.
        HomeActivityTest.checkListTab(2, SpaceFragment.class, "文化空间", "[云南省博物馆, 云南大剧院]", "[昆明市图书馆]", "SpaceDetailActivity");
    }
}
