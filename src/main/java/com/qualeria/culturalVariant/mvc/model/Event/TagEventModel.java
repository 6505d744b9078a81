package com.qualeria.culturalVariant.mvc.model.Event;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.EventTagBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Fetches the activity tag list for a user from appActivityTagList.do, decoded as EventTagBean.
 */
public class TagEventModel extends BaseModel {
    public final String TAG = getClass().getName();
    TagEventService service = networkManager.getRetrofit("http://api.example").create(TagEventService.class);
    public Flowable<EventTagBean> post(String userId) {
        // The userId is the only query parameter. If it is null, Retrofit omits it, and the
        // request goes out with no query string.
        return service.getBeforeNews(userId);
    }
    public interface TagEventService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appActivity/appActivityTagList.do")
        Flowable<EventTagBean> getBeforeNews(@Query("userId") String userId);

    }
}
