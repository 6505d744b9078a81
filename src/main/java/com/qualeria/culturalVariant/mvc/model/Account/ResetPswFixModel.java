/*
 * Sends a user id with the current and new password to a password-change endpoint and yields a
 * ResultBean stream. post forwards its three arguments unchanged to a Retrofit proxy of the nested
 * interface.
 */
package com.qualeria.culturalVariant.mvc.model.Account;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ResetPswFixModel extends BaseModel {

    public final String TAG = getClass().getName();
    ResetPswFixService service = networkManager.getRetrofit("http://app-server.example").create(ResetPswFixService.class);
    public Flowable<ResultBean> post(String userId,String password,String newPassword) {

        return service.getBeforeNews(userId,password,newPassword);
    }

    public interface ResetPswFixService {
        @Headers("Cache-Control: public, max-age=0")
        @FormUrlEncoded
        @POST("/appUser/appValidatePwd.do")
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId,@Field("password") String password,@Field("newPassword") String newPassword);
    }
}
