package com.qualeria.culturalVariant.mvc.model.Event;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.EventDetailBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Loads one activity's detail for a given user from cmsActivityAppDetail.do and emits it as an
 * EventDetailBean.
 */
public class EventDetailModel extends BaseModel {
    public final String TAG = getClass().getName();
    EventDetailService service = networkManager.getRetrofit("http://api.example").create(EventDetailService.class);
    /**
     * Unlike most models in this package, activityId comes before userId. Because both are
     * Strings, a caller that swaps them still compiles but queries the wrong record.
     */
    public Flowable<EventDetailBean> post(String activityId, String userId) {
        return service.getBeforeNews(activityId, userId);
    }
    public interface EventDetailService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appActivity/cmsActivityAppDetail.do?")
        Flowable<EventDetailBean> getBeforeNews(@Query("activityId") String activityId, @Query("userId") String userId);

    }
}
