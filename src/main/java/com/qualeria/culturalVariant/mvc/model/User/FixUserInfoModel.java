/*
 * Sends a user's id, sex and name to the edit-user endpoint and hands back the server's ResultBean
 * as a Flowable. The constructor binds the nested Retrofit interface once, and post only forwards
 * its arguments to that interface.
 */
package com.qualeria.culturalVariant.mvc.model.User;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class FixUserInfoModel extends BaseModel {
    public final String TAG = getClass().getName();
    FixUserInfoService service;

    public FixUserInfoModel() {
        service = networkManager.getRetrofit("http://api.example").create(FixUserInfoService.class);
    }

    public interface FixUserInfoService {
        /**
         * All three values travel as URL query parameters, not in the POST body, and Retrofit
         * drops any that are null.
         */
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appUser/editTerminalUser.do")
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId, @Query("userSex") String userSex, @Query("userName") String userName);
    }

    public Flowable<ResultBean> post(String userId, String userSex, String userName) {
        return service.getBeforeNews(userId, userSex, userName);
    }
}
