/*
 * Requests the browse count endpoint for one venue. The constructor builds a Retrofit proxy, and
 * post sends the venue id as a query parameter, returning a Flowable of ResultBean.
 */
package com.qualeria.culturalVariant.mvc.model.Space;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 场馆详情浏览量
 */
public class LookSpaceNumModel extends BaseModel {
    public final String TAG = getClass().getName();
    LookNumService service;

    public LookSpaceNumModel() {
        this.service = this.networkManager.getRetrofit("http://app.example").create(LookNumService.class);
    }

    /**
     * Each subscription to the returned Flowable sends one request.
     */
    public Flowable<ResultBean> post(String venueId) {
        return service.getBeforeNews( venueId);
    }

    public interface LookNumService {
        @POST("/appVenue/appCmsVenueBrowseCount.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<ResultBean> getBeforeNews(@Query("venueId") String venueId);
    }
}
