/*
 * Posts a registration and yields the reply as a RegisterBean stream. post adds the stored
 * shopPath to the caller's six values and hands them to a Retrofit proxy of the nested interface.
 */
package com.qualeria.culturalVariant.mvc.model.Account;

import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.RegisterBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RegisterModel extends BaseModel {

    public final String TAG = getClass().getName();
    RegisterService service = networkManager.getRetrofit("http://app-server.example").create(RegisterService.class);

    public Flowable<RegisterBean> post(String userMobileNo, String userName, String userPwd, String code, String originType, String originUrl) {

        // shopPath is looked up on every call, so a value stored after this model was built still
        // reaches the server.
        return service.getBeforeNews(userMobileNo, userName, userPwd, code, originType, originUrl, MyApplication.sharepref.getString("shopPath", ""));
    }

    public interface RegisterService {
        @Headers("Cache-Control: public, max-age=0")
        @FormUrlEncoded
        @POST("/login/doRegister.do")
        Flowable<RegisterBean> getBeforeNews(@Query("userMobileNo") String userMobileNo, @Query("userName") String userName,
                                             @Field("userPwd") String userPwd, @Query("code") String code,
                                             @Query("originType") String originType, @Query("originUrl") String originUrl,
                                             @Query("shopPath") String shopPath);
    }
}
