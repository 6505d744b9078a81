/*
 * Requests an image for a given version, width, height and city code and yields the reply as a
 * ResultBean stream. The constructor sets the inherited TAG and builds the Retrofit proxy; post
 * forwards its four strings unchanged.
 */
package com.qualeria.culturalVariant.mvc.model.App;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class GetAdverImgModel extends BaseModel {

    App_GetAdvertImgService service;

    public GetAdverImgModel() {
        // TAG is inherited from BaseModel
        TAG = getClass().getName();
        service = networkManager.getRetrofit("http://app-server.example").create(App_GetAdvertImgService.class);
    }

    public Flowable<ResultBean> post(String versionNo, String width,String height,String cityCode) {

        return service.getBeforeNews(versionNo,width,height,cityCode);
    }

    public interface App_GetAdvertImgService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appUser/getMobileImage.do")
        Flowable<ResultBean> getBeforeNews(@Query("versionNo") String versionNo, @Query("width") String width, @Query("height") String height, @Query("cityCode") String cityCode);
    }
}
