/*
 * Pages through a venue's collection items. post sends venue id, page index and page size as query
 * parameters through a Retrofit proxy created in the constructor, and returns a Flowable of
 * SpaceCollectBodyListBean.
 */
package com.qualeria.culturalVariant.mvc.model.Space;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.SpaceCollectBodyListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 场馆藏品列表
 */
public class SpaceCollectBodyListModel extends BaseModel {
    public final String TAG = getClass().getName();
    SpaceCollectBodyListService service;

    public SpaceCollectBodyListModel() {
        this.service = this.networkManager.getRetrofit("http://app.example").create(SpaceCollectBodyListService.class);
    }

    /**
     * AntiqueListModel hits the same path with identical parameters. The only difference is the
     * bean type Gson fills from the reply.
     */
    public Flowable<SpaceCollectBodyListBean> post(String venueId,String pageIndex,String pageNum) {
        return service.getBeforeNews(venueId,pageIndex,pageNum);
    }

    public interface SpaceCollectBodyListService {
        @POST("/appAntique/antiqueAppIndex.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<SpaceCollectBodyListBean> getBeforeNews(@Query("venueId") String venueId,@Query("pageIndex") String pageIndex,@Query("pageNum") String pageNum);
    }
}
