/*
 * Fetches one page of a user's orders from the user-pay-order endpoint, returned as
 * OrderListHistoryBean. The request goes to the same base URL as the other order models, but its
 * path sits under a separate wechatUser prefix rather than appUserOrder.
 */
package com.qualeria.culturalVariant.mvc.model.User;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.OrderListHistoryBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class OrderListWaitPayModel extends BaseModel {
    public final String TAG = getClass().getName();
    OrderListWaitPayService service;


    public OrderListWaitPayModel() {
        service = networkManager.getRetrofit("http://api.example").create(OrderListWaitPayService.class);
    }

    public interface OrderListWaitPayService {
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/wechatUser/userPayOrder.do")
        Flowable<OrderListHistoryBean> getBeforeNews(@Query("userId") String userId, @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);
    }

    /**
     * Parameters go straight to the proxy; empty strings are still sent, and only nulls are left
     * out.
     */
    public Flowable<OrderListHistoryBean> post(String userId, String pageIndex, String pageNum) {
        return service.getBeforeNews(userId, pageIndex, pageNum);
    }
}
