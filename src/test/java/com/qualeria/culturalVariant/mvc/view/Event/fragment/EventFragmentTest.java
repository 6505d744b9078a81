/*
 * Gives the events tab a top list with one paid and one free event and a nearby list with one
 * event. It then hands everything to HomeActivityTest.checkListTab, which checks tab 1's rows, the
 * switch to nearby and back, and the detail screen each row opens.
 */
package com.qualeria.culturalVariant.mvc.view.Event.fragment;

import com.qualeria.culturalVariant.AppTestCase;
import com.qualeria.culturalVariant.mvc.view.Main.HomeActivityTest;

import org.junit.Test;

public class EventFragmentTest extends AppTestCase {

    @Test
    public void listSwitchesToNearbyAndBackAndOpensDetails() throws Exception {
        // A paid event and a free one, each with its price and label.
        answer("/appActivity/appTopActivityList.do", "{\"status\":\"1\",\"data\":[{\"activityId\":\"7\",\"activityName\":\"滇剧专场演出\","
                + "\"activityType\":\"2\",\"priceType\":\"1\",\"price\":\"20\",\"isSeckill\":\"0\",\"ticketsRemain\":\"5\"},"
                + "{\"activityId\":\"8\",\"activityName\":\"民族服饰展\",\"activityType\":\"1\",\"pricesType\":\"3\",\"price\":\"\"}]}");
        answer("/appActivity/appNearActivityList.do", "{\"status\":\"1\",\"data\":[{\"activityId\":\"9\",\"activityName\":\"非遗剪纸体验\","
                + "\"activityType\":\"3\",\"priceType\":\"0\",\"price\":\"50\",\"seckillPrice\":\"40\"}]}");
        // Each expected row is the name, a newline and the price line; the nearby row shows the
        // seckillPrice 40 rather than the price 50.
        HomeActivityTest.checkListTab(1, EventFragment.class, "文化活动", "[滇剧专场演出\n20元/人  余票5张, 民族服饰展\n免费  电话预约]",
                "[非遗剪纸体验\n40元起  无需预约]", "EventDetailActivity");
    }
}
