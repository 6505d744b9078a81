/*
 * Posts one mobile number as a query parameter to userCode.do and yields the reply as a ResultBean
 * stream; post forwards it unchanged to a Retrofit proxy of the nested interface.
 */
package com.qualeria.culturalVariant.mvc.model.Account;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SendCheckMsgRegisterModel extends BaseModel {

    public final String TAG = getClass().getName();
    SendCheckMsgService service = networkManager.getRetrofit("http://app-server.example").create(SendCheckMsgService.class);
    public Flowable<ResultBean> post(String userMobileNo) {

        return service.getBeforeNews(userMobileNo);
    }

    /**
     * Its name matches the interface in SendCheckMsgForgetModel, but each is nested in its own
     * class, so the two do not clash.
     */
    public interface SendCheckMsgService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/login/userCode.do")
        Flowable<ResultBean> getBeforeNews(@Query("userMobileNo") String userMobileNo);
    }
}
