/*
 * Looks up place information by a code. post passes the code as a query parameter to a Retrofit
 * proxy built in the constructor, and returns a Flowable of PlaceListBean.
 */
package com.qualeria.culturalVariant.mvc.model.Home;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.PlaceListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：按编码获取地域信息
 */
public class NearPlaceModel extends BaseModel {
    public final String TAG = getClass().getName();
    NearPlaceService service;

    public NearPlaceModel() {
        this.service = this.networkManager.getRetrofit("http://app.example").create(NearPlaceService.class);
    }

    /**
     * A null code leaves the parameter off the URL. The request runs only when the Flowable is
     * subscribed.
     */
    public Flowable<PlaceListBean> post(String placeCode) {
        return service.getBeforeNews(placeCode);
    }

    public interface NearPlaceService {
        @POST("/wechat/getPlaceInfoByCode.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<PlaceListBean> getBeforeNews(@Query("placeCode") String placeCode);
    }
}
