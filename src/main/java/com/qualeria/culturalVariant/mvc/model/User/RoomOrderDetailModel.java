/*
 * Loads the detail of a single room order for a user, parsed into OrderDetailRoomBean. The
 * constructor binds the nested interface to the Retrofit instance from the inherited network
 * manager, and post forwards both ids as query parameters.
 */
package com.qualeria.culturalVariant.mvc.model.User;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.OrderDetailRoomBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RoomOrderDetailModel extends BaseModel {
    public final String TAG = getClass().getName();
    RoomOrderDetailService service;


    public RoomOrderDetailModel() {
        service = networkManager.getRetrofit("http://api.example").create(RoomOrderDetailService.class);
    }

    public interface RoomOrderDetailService {
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appUserOrder/userRoomOrderDetail.do")
        Flowable<OrderDetailRoomBean> getBeforeNews(@Query("userId") String userId, @Query("roomOrderId") String roomOrderId);
    }

    /**
     * Both ids pass through untouched; a null one is dropped from the query.
     */
    public Flowable<OrderDetailRoomBean> post(String userId, String roomOrderId) {
        return service.getBeforeNews(userId, roomOrderId);
    }
}
