/*
 * Requests a user's calendar entries between startDate and endDate, one page at a time, as
 * EventListBean. post forwards its five strings to the proxy in the same order they are declared.
 */
package com.qualeria.culturalVariant.mvc.model.Calendar;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.EventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class MyCalendarEventListModel extends BaseModel {
    public final String TAG = getClass().getName();
    MyCalendarEventListService service = networkManager.getRetrofit("http://api.example").create(MyCalendarEventListService.class);
    /**
     * All five parameters are Strings, so the compiler cannot catch startDate and endDate being
     * swapped. Any null value is left out of the query string.
     */
    public Flowable<EventListBean> post(String userId, String startDate, String endDate, String pageIndex, String pageNum) {
        return service.getBeforeNews(userId, startDate, endDate, pageIndex, pageNum);
    }
    public interface MyCalendarEventListService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/wechatActivity/wcMyCultureCalendarList.do")
        Flowable<EventListBean> getBeforeNews(@Query("userId") String userId, @Query("startDate") String startDate,
                                        @Query("endDate") String endDate, @Query("pageIndex") String pageIndex,
                                        @Query("pageNum") String pageNum);

    }
}
