/*
 * Asks the server whether an app version is current. The constructor sets the inherited TAG and
 * builds a Retrofit proxy, and post sends the platform type and version number as query
 * parameters. It returns a Flowable of AppVersionBean.
 */
package com.qualeria.culturalVariant.mvc.model.Sample;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.AppVersionBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CheckVersionModel extends BaseModel {
    App_CheckVersionService service;

    public CheckVersionModel() {
        // No TAG is declared here, so this fills the field inherited from BaseModel with the
        // runtime class name.
        TAG = getClass().getName();
        this.service = this.networkManager.getRetrofit("http://app.example").create(App_CheckVersionService.class);
    }

    public Flowable<AppVersionBean> post(String mobileType, String versionNo) {
        return this.service.getBeforeNews(mobileType, versionNo);
    }

    public interface App_CheckVersionService {
        @POST("/appUser/checkAppVersionNo.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<AppVersionBean> getBeforeNews(@Query("mobileType") String mobileType, @Query("versionNo") String versionNo);
    }
}
