/*
 * Clears a device id recorded for a user by posting the user id and equipment id, and returns the
 * server's ResultBean. post forwards both strings to the Retrofit proxy created in the
 * constructor.
 */
package com.qualeria.culturalVariant.mvc.model.User;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class UnBindPushInfoModel extends BaseModel {
    public final String TAG = getClass().getName();
    UnBindPushInfoService service;


    public UnBindPushInfoModel() {
        service = networkManager.getRetrofit("http://api.example").create(UnBindPushInfoService.class);
    }

    public interface UnBindPushInfoService {
        /**
         * Unlike the list and detail models, this request carries max-age=0 rather than a one-hour
         * value.
         */
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appUser/clearUserEquipmentId.do")
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId, @Query("userEquipmentId") String userEquipmentId);
    }

    public Flowable<ResultBean> post(String userId, String userEquipmentId) {
        return service.getBeforeNews(userId, userEquipmentId);
    }
}
