package com.qualeria.culturalVariant.mvc.view.Event.fragment;

import com.qualeria.culturalVariant.AppTestCase;
import com.qualeria.culturalVariant.mvc.view.Main.HomeActivityTest;

import org.junit.Test;

public class EventFragmentTest extends AppTestCase {

    @Test
    public void listSwitchesToNearbyAndBackAndOpensDetails() throws Exception {
        answer("/appActivity/appTopActivityList.do", "{\"status\":\"1\",\"data\":[{\"activityId\":\"7\",\"activityName\":\"滇剧专场演出\"},"
                + "{\"activityId\":\"8\",\"activityName\":\"民族服饰展\"}]}");
        answer("/appActivity/appNearActivityList.do", "{\"status\":\"1\",\"data\":[{\"activityId\":\"9\",\"activityName\":\"非遗剪纸体验\"}]}");
        HomeActivityTest.checkListTab(1, EventFragment.class, "文化活动", "[滇剧专场演出, 民族服饰展]", "[非遗剪纸体验]", "EventDetailActivity");
    }
}
