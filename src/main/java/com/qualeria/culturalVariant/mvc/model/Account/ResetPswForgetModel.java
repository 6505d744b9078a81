/*
 * Sets a new password for a mobile number using a message code and yields a ResultBean stream.
 * post passes its arguments straight to a Retrofit proxy of the nested interface and does not add
 * shopPath.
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

public class ResetPswForgetModel extends BaseModel {

    public final String TAG = getClass().getName();
    ResetPswForgetService service = networkManager.getRetrofit("http://app-server.example").create(ResetPswForgetService.class);
    public Flowable<ResultBean> post(String userMobileNo,String newPassword,String code) {

        return service.getBeforeNews(userMobileNo,newPassword,code);
    }

    public interface ResetPswForgetService {
        @Headers("Cache-Control: public, max-age=0")
        @FormUrlEncoded
        @POST("/appUser/editTerminalUserByPwd.do")
        Flowable<ResultBean> getBeforeNews(@Query("userMobileNo") String userMobileNo, @Field("newPassword") String newPassword, @Field("code") String code);
    }
}
