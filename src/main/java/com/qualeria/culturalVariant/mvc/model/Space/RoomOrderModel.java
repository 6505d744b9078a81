/*
 * Books a room for a user. post forwards user id, room id and book id as query parameters to a
 * Retrofit proxy built in the constructor, and returns a Flowable of RoomOrderBean.
 */
package com.qualeria.culturalVariant.mvc.model.Space;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.RoomOrderBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 预约包厢
 */
public class RoomOrderModel extends BaseModel {
    public final String TAG = getClass().getName();
    RoomOrderService service;

    public RoomOrderModel() {
        this.service = this.networkManager.getRetrofit("http://app.example").create(RoomOrderService.class);
    }

    /**
     * Arguments are handed over in the same order they arrive. Since all three are Strings, the
     * compiler cannot catch a swap.
     */
    public Flowable<RoomOrderBean> post(String userId, String roomId, String bookId) {
        return service.getBeforeNews( userId,  roomId,  bookId);
    }

    public interface RoomOrderService {
        @POST("/appRoom/roomBook.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<RoomOrderBean> getBeforeNews(@Query("userId") String userId,@Query("roomId") String roomId,@Query("bookId") String bookId);
    }
}
