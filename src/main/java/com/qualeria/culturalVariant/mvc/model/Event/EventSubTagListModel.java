package com.qualeria.culturalVariant.mvc.model.Event;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.EventTagSubBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrieves the activity sub-tag list from appActivityListTagSub.do and returns it as an
 * EventTagSubBean stream.
 */
public class EventSubTagListModel extends BaseModel {
    public final String TAG = getClass().getName();
    EventSubTagListService service = networkManager.getRetrofit("http://api.example").create(EventSubTagListService.class);
    /**
     * No arguments are taken, so every call sends the same request, and only the header can vary
     * what a cache may return.
     */
    public Flowable<EventTagSubBean> post() {
        return service.getBeforeNews();
    }
    public interface EventSubTagListService {
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appActivity/appActivityListTagSub.do")
        Flowable<EventTagSubBean> getBeforeNews();

    }
}
