/*
 * Pages through all antiques of a venue without a filter. post sends venue id, page index and page
 * size as query parameters through a Retrofit proxy created in the constructor, and returns a
 * Flowable of AntiqueListBean.
 */
package com.qualeria.culturalVariant.mvc.model.Space;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.AntiqueListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：场馆详情-文物
 */
public class AntiqueListModel extends BaseModel {
    public final String TAG = getClass().getName();
    AntiqueListService service;

    public AntiqueListModel() {
        this.service = this.networkManager.getRetrofit("http://app.example").create(AntiqueListService.class);
    }

    /**
     * SpaceCollectBodyListModel calls the same path with the same parameters but reads the reply
     * as a different bean type.
     */
    public Flowable<AntiqueListBean> post(String venueId,String pageIndex,String pageNum) {
        return service.getBeforeNews(venueId,pageIndex,pageNum);
    }

    public interface AntiqueListService {
        @POST("/appAntique/antiqueAppIndex.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<AntiqueListBean> getBeforeNews(@Query("venueId") String venueId,@Query("pageIndex") String pageIndex,@Query("pageNum") String pageNum);
    }
}
