/*
 * Submits the details for a room booking. post forwards seven strings as query parameters on a
 * POST through a Retrofit proxy built in the constructor. It returns a Flowable of
 * RoomBookInfoBean that runs when subscribed.
 */
package com.qualeria.culturalVariant.mvc.model.Space;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.RoomBookInfoBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 提交预约包厢信息
 */
public class RoomBookInfoModel extends BaseModel {
    public final String TAG = getClass().getName();
    RoomBookInfoService service;

    public RoomBookInfoModel() {
        this.service = this.networkManager.getRetrofit("http://app.example").create(RoomBookInfoService.class);
    }

    /**
     * Seven String parameters map purely by position. Reordering any of them in either signature
     * compiles and sends values under the wrong names. Null values are skipped.
     */
    public Flowable<RoomBookInfoBean> post(String userId, String bookId, String orderName, String orderTel, String purpose, String tuserId,String tuserName) {
        return service.getBeforeNews(userId, bookId, orderName, orderTel, purpose, tuserId,tuserName);
    }

    public interface RoomBookInfoService {
        @POST("/appRoom/roomOrderConfirm.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<RoomBookInfoBean> getBeforeNews(@Query("userId") String userId, @Query("bookId") String bookId, @Query("orderName") String orderName, @Query("orderTel") String orderTel, @Query("purpose") String purpose, @Query("tuserId") String tuserId,@Query("tuserName") String tuserName);
    }
}
