package com.qualeria.culturalVariant.mvc.model.Event;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Removes an activity from a user's collection by posting userId and activityId as query
 * parameters to appDelCollectActivity.do. The outcome comes back as a ResultBean.
 */
public class CollectCancelModel extends BaseModel {
    public final String TAG = getClass().getName();
    CollectCancelService service = networkManager.getRetrofit("http://api.example").create(CollectCancelService.class);
    /**
     * This method has the same signature as CollectModel.post, so only the endpoint path tells the
     * two apart.
     */
    public Flowable<ResultBean> post(String userId, String activityId) {
        return service.getBeforeNews(userId, activityId);
    }
    public interface CollectCancelService {
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appUserCollect/appDelCollectActivity.do")
        Flowable<ResultBean> getBeforeNews(@Query("userId")String userId, @Query("activityId")String activityId);

    }
}
