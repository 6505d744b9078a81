/*
 * Sends a user id and an event order id as the userId and activityOrderId query parameters of a
 * POST with no body. It returns the ResultBean through a Flowable.
 */
package com.qualeria.culturalVariant.mvc.model.User;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CancelEvnetOrderModel extends BaseModel {

    public final String TAG = getClass().getName();

    CancelEvnetOrderService service = networkManager.getRetrofit("http://api.example").create(CancelEvnetOrderService.class);

    /**
     * EventOrderId goes out under the key activityOrderId. Keep the userId-first order: both
     * parameters are strings, so a swap would still compile.
     */
    public Flowable<ResultBean> post( String UserId,String EventOrderId) {
        return service.getBeforeNews(UserId,EventOrderId);
    }

    public interface CancelEvnetOrderService {
        @POST("/appUserActivity/removeAppActivity.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<ResultBean> getBeforeNews(
                @Query("userId") String UserId,
                @Query("activityOrderId") String EventOrderId
        );
    }
}
