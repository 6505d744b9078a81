/*
 * Posts a password login and yields the reply as a UserBean stream. post forwards the caller's
 * values plus the stored shopPath to a Retrofit proxy of the nested interface.
 */
package com.qualeria.culturalVariant.mvc.model.Account;

import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.UserBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class LoginPswModel extends BaseModel {

    public final String TAG = getClass().getName();
    LoginPswService service = networkManager.getRetrofit("http://app-server.example").create(LoginPswService.class);

    public Flowable<UserBean> post(String userMobileNo, String userPwd, String originType, String originUrl) {


        return service.getBeforeNews(userMobileNo, userPwd, originType, originUrl, MyApplication.sharepref.getString("shopPath", ""));
    }

    public interface LoginPswService {
        @Headers("Cache-Control: public, max-age=0")
        @FormUrlEncoded
        @POST("/login/doLogin.do")
        Flowable<UserBean> getBeforeNews(@Query("userMobileNo") String userMobileNo, @Field("userPwd") String userPwd,
                                         @Query("originType") String originType, @Query("originUrl") String originUrl,
                                         @Query("shopPath") String shopPath);
    }
}
