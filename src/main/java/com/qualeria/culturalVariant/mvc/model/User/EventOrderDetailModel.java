/*
 * Fetches the OrderDetailEventBean for one event order. post forwards the user id and order id to
 * a Retrofit proxy, which sends them as the userId and activityOrderId query parameters of a POST
 * with no body.
 */
package com.qualeria.culturalVariant.mvc.model.User;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.OrderDetailEventBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class EventOrderDetailModel extends BaseModel {

    public final String TAG = getClass().getName();

    EventOrderDetailService service = networkManager.getRetrofit("http://api.example").create(EventOrderDetailService.class);

    /**
     * The returned Flowable is cold: no request is sent until something subscribes to it.
     */
    public Flowable<OrderDetailEventBean> post(String UserId,String EventOrderId) {
        return service.getBeforeNews(UserId,EventOrderId);
    }

    public interface EventOrderDetailService {
        @POST("/appUserOrder/userActivityOrderDetail.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<OrderDetailEventBean> getBeforeNews(
                @Query("userId") String UserId,
                @Query("activityOrderId") String EventOrderId
        );
    }
}
