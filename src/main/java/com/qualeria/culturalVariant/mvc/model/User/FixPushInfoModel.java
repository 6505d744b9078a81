/*
 * Sends a user id and a push number as the userId and userEquipmentId query parameters of a POST
 * with no body and returns the ResultBean through a Flowable.
 */
package com.qualeria.culturalVariant.mvc.model.User;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class FixPushInfoModel extends BaseModel {

    public final String TAG = getClass().getName();

    FixPushInfoService service = networkManager.getRetrofit("http://api.example").create(FixPushInfoService.class);

    /**
     * pushNumber is sent on the wire as userEquipmentId, and Retrofit omits a null value from the
     * query.
     */
    public Flowable<ResultBean> post(String userId, String pushNumber) {
        return service.getBeforeNews(userId, pushNumber);
    }

    public interface FixPushInfoService {
        @POST("/appUser/editTerminalUser.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<ResultBean> getBeforeNews(
                @Query("userId") String userId,
                @Query("userEquipmentId") String pushNumber
        );
    }
}
