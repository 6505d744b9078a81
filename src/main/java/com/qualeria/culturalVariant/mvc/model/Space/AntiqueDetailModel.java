/*
 * Fetches the details of one antique by id. The constructor makes a Retrofit proxy, and post
 * forwards the id as a query parameter. It returns a Flowable of AntiqueDetailBean that runs when
 * subscribed.
 */
package com.qualeria.culturalVariant.mvc.model.Space;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.AntiqueDetailBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述： 文物详情
 */
public class AntiqueDetailModel extends BaseModel {
    // 打印Tag
    public final String TAG = this.getClass().getName();
    AntiqueDetailService service;

    public AntiqueDetailModel() {
        this.service = this.networkManager.getRetrofit("http://app.example").create(AntiqueDetailService.class);
    }

    /**
     * The id goes in the URL query string of a POST, and the body is empty. Retrofit skips a null
     * id.
     */
    public Flowable<AntiqueDetailBean> post(String antiqueId) {
        return service.getBeforeNews(antiqueId);
    }

    public interface AntiqueDetailService {
        @POST("/appAntique/antiqueAppDetail.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<AntiqueDetailBean> getBeforeNews(@Query("antiqueId") String antiqueId);
    }
}
