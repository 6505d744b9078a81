/*
 * Requests one page of a user's history orders, parsed into OrderListHistoryBean. The constructor
 * creates the Retrofit proxy from the nested interface, and post forwards the user id and paging
 * strings to it unchanged, so callers must format page numbers as text themselves.
 */
package com.qualeria.culturalVariant.mvc.model.User;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.OrderListHistoryBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class OrderListHistoryModel extends BaseModel {
    public final String TAG = getClass().getName();
    OrderListHistoryService service;


    public OrderListHistoryModel() {
        service = networkManager.getRetrofit("http://api.example").create(OrderListHistoryService.class);
    }

    public interface OrderListHistoryService {
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appUserOrder/appUserHistoryOrder.do")
        Flowable<OrderListHistoryBean> getBeforeNews(@Query("userId") String userId, @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);
    }

    /**
     * Returns a cold Flowable: the request is sent only when it is subscribed to, and each
     * subscription sends it again.
     */
    public Flowable<OrderListHistoryBean> post(String userId, String pageIndex, String pageNum) {
        return service.getBeforeNews(userId, pageIndex, pageNum);
    }
}
