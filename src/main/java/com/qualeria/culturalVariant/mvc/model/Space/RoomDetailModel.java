/*
 * Fetches the details of one room by id. The constructor prepares a Retrofit proxy, and post
 * forwards the id as a query parameter. It returns a Flowable of RoomDetailBean.
 */
package com.qualeria.culturalVariant.mvc.model.Space;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.RoomDetailBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述： 包厢详情
 */
public class RoomDetailModel extends BaseModel {
    // 打印Tag
    public final String TAG = this.getClass().getName();
    RoomDetailService service;

    public RoomDetailModel() {
        this.service = this.networkManager.getRetrofit("http://app.example").create(RoomDetailService.class);
    }

    /**
     * The request runs when the Flowable is subscribed, and a null roomId leaves the parameter
     * out.
     */
    public Flowable<RoomDetailBean> post(String roomId) {
        return service.getBeforeNews(roomId);
    }

    public interface RoomDetailService {
        @POST("/appRoom/roomAppDetail.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<RoomDetailBean> getBeforeNews(@Query("roomId") String roomId);
    }
}
