/*
 * Pins down the price and label text that EventMethod produces for event listings, run under
 * Robolectric.
 */
package com.qualeria.culturalVariant.API;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.qualeria.culturalVariant.API.EventMethod.checkEventPrice;
import static com.qualeria.culturalVariant.API.EventMethod.checkEventPs;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EventMethodTest {

    @Test
    public void priceShowsTheSeckillPriceOnlyForTypeThreeAndItsUnitByPriceType() {
        assertEquals("9元/人", checkEventPrice("3", "1", "20", "9"));
        assertEquals("20元/人", checkEventPrice("3", "1", "20", ""));
        assertEquals("20元/人", checkEventPrice("2", "1", "20", "9"));
        assertEquals("2.5元起", checkEventPrice("2", "0", "2.5", null));
        assertEquals("20元/张", checkEventPrice("2", "2", "20", null));
        assertEquals("20元/份", checkEventPrice("2", "3", "20", null));
        assertEquals("20元/张", checkEventPrice("2", "7", "20", null));
        assertEquals("收费", checkEventPrice("2", "1", "", null));
        assertEquals("收费", checkEventPrice("3", "1", "面议", ""));
        assertEquals("免费", checkEventPrice("1", "1", "20", "9"));
    }

    @Test
    public void labelIsSeckillOrTicketsForTypeTwoElseTheBookingNote() {
        assertEquals("限时秒杀", checkEventPs("2", "1", "1", "5"));
        assertEquals("余票5张", checkEventPs("2", "1", "0", "5"));
        assertEquals("不可预订", checkEventPs("3", "1", "1", "5"));
        assertEquals("无需预约", checkEventPs("1", "2", null, null));
        assertEquals("电话预约", checkEventPs("1", "3", null, null));
        assertEquals("无需预约", checkEventPs("1", null, null, null));
    }
}
