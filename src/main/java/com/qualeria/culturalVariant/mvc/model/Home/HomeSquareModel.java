/*
 * Fetches one page of HomeSquareBean items for a user. post forwards user id, page index and page
 * size unchanged to a Retrofit proxy built in the constructor, and returns a Flowable of the list.
 */
package com.qualeria.culturalVariant.mvc.model.Home;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.HomeSquareBean;

import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：首页发现
 */
public class HomeSquareModel extends BaseModel {
    public final String TAG = getClass().getName();
    HomeSquareService service;

    public HomeSquareModel() {
        this.service = this.networkManager.getRetrofit("http://app.example").create(HomeSquareService.class);
    }

    /**
     * All three values are strings placed in the query string. Paging numbers are not checked, so
     * the server decides what an empty or out-of-range page means.
     */
    public Flowable<ArrayList<HomeSquareBean>> post(String userId, String pageIndex, String pageNum) {
        return service.getBeforeNews(userId, pageIndex, pageNum);
    }

    public interface HomeSquareService {
        @POST("/wechat/getPersonalizeSquare.do")
        @Headers("Cache-Control: public, max-age=60")
        Flowable<ArrayList<HomeSquareBean>> getBeforeNews(@Query("userId") String userId, @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);
    }
}
