/*
 * Builds a Retrofit proxy for the culture calendar list endpoint and exposes post, which forwards
 * its seven strings unchanged and in order as URL query parameters of a POST request, returning a
 * Flowable of the decoded EventListBean.
 */
package com.qualeria.culturalVariant.mvc.model.Calendar;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.EventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CalendarEventListModel extends BaseModel {
    /**
     * getClass().getName() returns the runtime class's fully qualified name, so a subclass would
     * log under its own name.
     */
    public final String TAG = getClass().getName();
    /**
     * The proxy is built once per model instance during field initialisation, using the
     * networkManager inherited from BaseModel.
     */
    CalendarEventListService service = networkManager.getRetrofit("http://api.example").create(CalendarEventListService.class);
    public Flowable<EventListBean> post(String userId, String selectDate, String activityType, String lat,
                                        String lon, String pageIndex, String pageNum) {
        return service.getBeforeNews(userId, selectDate, activityType, lat, lon, pageIndex, pageNum);
    }
    public interface CalendarEventListService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/wechatActivity/wcCultureCalendarList.do")
        Flowable<EventListBean> getBeforeNews(@Query("userId") String userId, @Query("selectDate") String selectDate,
                                              @Query("activityType") String activityType, @Query("lat") String lat,
                                              @Query("lon") String lon, @Query("pageIndex") String pageIndex,
                                              @Query("pageNum") String pageNum);

    }

}
