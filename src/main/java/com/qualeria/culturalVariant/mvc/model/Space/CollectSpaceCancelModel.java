/*
 * Removes a venue from a user's saved list. The constructor builds a Retrofit proxy, and post
 * sends the user id and venue id as query parameters. It returns a Flowable of ResultBean.
 */
package com.qualeria.culturalVariant.mvc.model.Space;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：场馆详情-取消收藏场馆
 */
public class CollectSpaceCancelModel extends BaseModel {
    public final String TAG = getClass().getName();
    CollectCancelService service;

    public CollectSpaceCancelModel() {
        this.service = this.networkManager.getRetrofit("http://app.example").create(CollectCancelService.class);
    }

    /**
     * This is the counterpart of CollectSpaceModel.post: the same two parameters go to a different
     * path. Nothing is sent until the Flowable is subscribed.
     */
    public Flowable<ResultBean> post(String userId, String venueId) {
        return service.getBeforeNews(userId, venueId);
    }

    public interface CollectCancelService {
        @POST("/appUserCollect/appDelCollectVenue.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId, @Query("venueId") String venueId);
    }
}
