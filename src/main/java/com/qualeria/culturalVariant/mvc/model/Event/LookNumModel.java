package com.qualeria.culturalVariant.mvc.model.Event;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Posts an activity's id to appCmsActivityBrowseCount.do and returns the ResultBean the server
 * sends back.
 */
public class LookNumModel extends BaseModel {
    public final String TAG = getClass().getName();
    LookNumService service = networkManager.getRetrofit("http://api.example").create(LookNumService.class);
    /**
     * Each call issues a new request, so calling it twice for one activity sends the id twice.
     */
    public Flowable<ResultBean> post(String activityId) {
        return service.getBeforeNews(activityId);
    }
    public interface LookNumService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appActivity/appCmsActivityBrowseCount.do")
        Flowable<ResultBean> getBeforeNews(@Query("activityId")String activityId);

    }
}
