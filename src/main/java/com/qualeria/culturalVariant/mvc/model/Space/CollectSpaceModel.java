/*
 * Adds a venue to a user's saved list. post forwards user id and venue id as query parameters to a
 * Retrofit proxy made in the constructor, and returns a Flowable of ResultBean.
 */
package com.qualeria.culturalVariant.mvc.model.Space;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：场馆详情-收藏场馆
 */
public class CollectSpaceModel extends BaseModel {
    public final String TAG = getClass().getName();
    CollectService service;

    public CollectSpaceModel() {
        this.service = this.networkManager.getRetrofit("http://app.example").create(CollectService.class);
    }

    /**
     * Mirrors CollectSpaceCancelModel.post, taking the same argument order for the opposite
     * action. A null id is omitted from the URL.
     */
    public Flowable<ResultBean> post(String userId, String venueId) {
        return service.getBeforeNews(userId, venueId);
    }

    public interface CollectService {
        @POST("/appUserCollect/appCollectVenue.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId, @Query("venueId") String venueId);
    }
}
