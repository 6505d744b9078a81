/*
 * Sends a user id and a room order id as URL query parameters of a POST with no body and returns
 * the ResultBean through a Flowable.
 */
package com.qualeria.culturalVariant.mvc.model.User;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CancelRoomOrderModel extends BaseModel {

    public final String TAG = getClass().getName();

    CancelRoomOrderService service = networkManager.getRetrofit("http://api.example").create(CancelRoomOrderService.class);

    /**
     * OrderRoomId is sent under the key roomOrderId. If either value is null, Retrofit omits that
     * parameter instead of sending an empty one.
     */
    public Flowable<ResultBean> post( String UserId,String OrderRoomId) {
        return service.getBeforeNews(UserId,OrderRoomId);
    }

    public interface CancelRoomOrderService {
        @POST("/appUserVenue/removeAppRoomOrder.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<ResultBean> getBeforeNews(
                @Query("userId") String UserId,
                @Query("roomOrderId") String OrderRoomId
        );
    }
}
