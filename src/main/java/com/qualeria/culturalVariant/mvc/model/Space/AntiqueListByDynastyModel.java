/*
 * Pages through a venue's antiques filtered by dynasty. post forwards venue id, dynasty, page
 * index and page size as query parameters to a Retrofit proxy built in the constructor, and
 * returns a Flowable of AntiqueListBean.
 */
package com.qualeria.culturalVariant.mvc.model.Space;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.AntiqueListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：场馆详情-文物（传朝代）
 */
public class AntiqueListByDynastyModel extends BaseModel {
    public final String TAG = getClass().getName();
    AntiqueListByDynastyService service;

    public AntiqueListByDynastyModel() {
        this.service = this.networkManager.getRetrofit("http://app.example").create(AntiqueListByDynastyService.class);
    }

    /**
     * Four String arguments map by position. Swapping venueId and antiqueDynasty would compile and
     * silently send the wrong values. A null filter is omitted from the URL.
     */
    public Flowable<AntiqueListBean> post(String venueId, String antiqueDynasty,String pageIndex,String pageNum) {
        return service.getBeforeNews(venueId, antiqueDynasty,pageIndex,pageNum);
    }

    public interface AntiqueListByDynastyService {
        @POST("/appAntique/screenAppAntiqueDynasty.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<AntiqueListBean> getBeforeNews(@Query("venueId") String venueId, @Query("antiqueDynasty") String antiqueDynasty,@Query("pageIndex") String pageIndex,@Query("pageNum") String pageNum);
    }
}
