/*
 * Pages through a venue's antiques filtered by type name. The constructor builds a Retrofit proxy,
 * and post forwards venue id, type name, page index and page size as query parameters. It returns
 * a Flowable of AntiqueListBean.
 */
package com.qualeria.culturalVariant.mvc.model.Space;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.AntiqueListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：场馆详情-文物（传种类）
 */
public class AntiqueListByTypeModel extends BaseModel {
    public final String TAG = getClass().getName();
    AntiqueListByTypeService service;

    public AntiqueListByTypeModel() {
        this.service = this.networkManager.getRetrofit("http://app.example").create(AntiqueListByTypeService.class);
    }

    /**
     * Arguments are passed positionally, and all are Strings, so their order must match the
     * interface exactly. Retrofit drops any null value from the query.
     */
    public Flowable<AntiqueListBean> post(String venueId, String antiqueTypeName,String pageIndex,String pageNum) {
        return service.getBeforeNews(venueId, antiqueTypeName,pageIndex,pageNum);
    }

    public interface AntiqueListByTypeService {
        @POST("/appAntique/screenAppAntiqueTypeName.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<AntiqueListBean> getBeforeNews(@Query("venueId") String venueId, @Query("antiqueTypeName") String antiqueTypeName,@Query("pageIndex") String pageIndex,@Query("pageNum") String pageNum);
    }
}
