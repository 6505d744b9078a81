/*
 * Sends a mobile number and a message code to the code-login endpoint and yields the reply as a
 * LoginBean stream. post adds the stored shopPath to the caller's values and passes them to a
 * Retrofit proxy of the nested interface.
 */
package com.qualeria.culturalVariant.mvc.model.Account;

import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.LoginBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class LoginCheckMsgModel extends BaseModel {

    public final String TAG = getClass().getName();
    LoginCheckMsgService service = networkManager.getRetrofit("http://app-server.example").create(LoginCheckMsgService.class);
    public Flowable<LoginBean> post(String mobileNo, String code, String originType, String originUrl) {


        // shopPath is read on each call, not at construction, so a value stored later is still
        // sent; with none stored, an empty string is sent.
        return service.getBeforeNews(mobileNo, code, originType, originUrl, MyApplication.sharepref.getString("shopPath", ""));
    }

    public interface LoginCheckMsgService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/muser/codeLogin.do")
        Flowable<LoginBean> getBeforeNews(@Query("mobileNo") String mobileNo, @Query("code") String code,
                                          @Query("originType") String originType, @Query("originUrl") String originUrl,
                                          @Query("shopPath") String shopPath);
    }
}
