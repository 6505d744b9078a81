/*
 * Lists events near a position, sorted by a caller-chosen type and paged. The constructor prepares
 * a Retrofit proxy, and post forwards the five strings as query parameters. It returns a Flowable
 * of EventListBean.
 */
package com.qualeria.culturalVariant.mvc.model.Home;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.EventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 *  描述：首页附近活动列表
 */
public class NearEventModel extends BaseModel {
    public final String TAG = getClass().getName();
    NearEventService service;

    public NearEventModel() {
        this.service = this.networkManager.getRetrofit("http://app.example").create(NearEventService.class);
    }

    /**
     * Arguments map by position onto the interface method. All five are Strings, so reordering
     * either signature would swap values silently without a compile error.
     */
    public Flowable<EventListBean> post(String sortType, String lat, String lon, String pageIndex, String pageNum) {
        return service.getBeforeNews(sortType, lat, lon, pageIndex, pageNum);
    }

    public interface NearEventService {
        @POST("/wechatActivity/wcNearActivityList.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<EventListBean> getBeforeNews(@Query("sortType") String sortType, @Query("Lat") String lat, @Query("Lon") String lon, @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);
    }
}
