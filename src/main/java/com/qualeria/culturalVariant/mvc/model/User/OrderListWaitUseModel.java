/*
 * Fetches one page of a user's orders from the plain appUserOrder path, parsed into
 * OrderListHistoryBean. The model owns one service proxy built in its constructor, and post only
 * forwards userId, pageIndex and pageNum to it.
 */
package com.qualeria.culturalVariant.mvc.model.User;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.OrderListHistoryBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class OrderListWaitUseModel extends BaseModel {
    public final String TAG = getClass().getName();
    OrderListWaitUseService service;


    public OrderListWaitUseModel() {
        service = networkManager.getRetrofit("http://api.example").create(OrderListWaitUseService.class);
    }

    public interface OrderListWaitUseService {
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appUserOrder/appUserOrder.do")
        Flowable<OrderListHistoryBean> getBeforeNews(@Query("userId") String userId, @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);
    }

    /**
     * Nothing is validated here, so a null userId yields a request without that parameter.
     */
    public Flowable<OrderListHistoryBean> post(String userId, String pageIndex, String pageNum) {
        return service.getBeforeNews(userId, pageIndex, pageNum);
    }
}
