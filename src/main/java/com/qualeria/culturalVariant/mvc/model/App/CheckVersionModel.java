/*
 * Sends the device type and current version number to a version-check endpoint and yields an
 * AppVersionBean stream. Unlike the other models here, it sets the inherited TAG and builds its
 * proxy inside the constructor.
 */
package com.qualeria.culturalVariant.mvc.model.App;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.AppVersionBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CheckVersionModel extends BaseModel {

    App_CheckVersionService service;

    public CheckVersionModel() {
        // TAG is inherited from BaseModel
        TAG = getClass().getName();
        service = networkManager.getRetrofit("http://app-server.example").create(App_CheckVersionService.class);
    }

    public Flowable<AppVersionBean> post(String mobileType, String versionNo) {

        return service.getBeforeNews(mobileType, versionNo);
    }

    public interface App_CheckVersionService {
        /**
         * This request asks for max-age=3600, one hour, where the other models here send
         * max-age=0.
         */
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appUser/checkAppVersionNo.do")
        Flowable<AppVersionBean> getBeforeNews(@Query("mobileType") String mobileType, @Query("versionNo") String versionNo);
    }
}
