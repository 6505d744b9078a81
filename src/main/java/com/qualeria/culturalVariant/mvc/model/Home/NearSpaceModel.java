/*
 * Lists venues near a position, one page at a time. The constructor builds a Retrofit proxy from
 * the inherited network manager, and post forwards position and paging strings as query
 * parameters. It returns a Flowable of SpaceListBean.
 */
package com.qualeria.culturalVariant.mvc.model.Home;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.SpaceListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：附近的场馆列表
 */
public class NearSpaceModel extends BaseModel {
    public final String TAG = getClass().getName();
    NearSpaceService service;

    public NearSpaceModel() {
        this.service = this.networkManager.getRetrofit("http://app.example").create(NearSpaceService.class);
    }

    /**
     * Parameters go across by position, so lat must come before lon. Both are passed as text
     * exactly as given.
     */
    public Flowable<SpaceListBean> post(String lat, String lon, String pageIndex, String pageNum) {
        return service.getBeforeNews(lat, lon, pageIndex, pageNum);
    }

    public interface NearSpaceService {
        @POST("/wechatVenue/wcNearVenueList.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<SpaceListBean> getBeforeNews(@Query("Lat") String lat, @Query("Lon") String lon, @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);
    }
}
