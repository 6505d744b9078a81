/*
 * Fetches a list of HomeContentBean for one user. The constructor builds a Retrofit proxy from the
 * inherited network manager, and post passes the user id straight through, returning a Flowable
 * that fires the request on subscription.
 */
package com.qualeria.culturalVariant.mvc.model.Home;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.HomeContentBean;

import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：首页精选
 */
public class HomeContentModel extends BaseModel {
    public final String TAG = getClass().getName();
    HomeContentService service;

    public HomeContentModel() {
        this.service = this.networkManager.getRetrofit("http://app.example").create(HomeContentService.class);
    }

    /**
     * Although the call is a POST, userId goes in the URL query string and the body stays empty.
     * Retrofit omits a null id.
     */
    public Flowable<ArrayList<HomeContentBean>> post(String userId) {
        return service.getBeforeNews(userId);
    }

    public interface HomeContentService {
        @POST("/wechat/getPersonalizeContent.do")
        @Headers("Cache-Control: public, max-age=60")
        Flowable<ArrayList<HomeContentBean>> getBeforeNews(@Query("userId") String userId);
    }
}
