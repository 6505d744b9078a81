/*
 * Requests home page advert slots. post packs a position and a type into a JSON body and hands it
 * to a Retrofit proxy. The proxy is built once in the constructor from the inherited network
 * manager. The caller gets back a Flowable, and nothing goes over the network until that Flowable
 * is subscribed.
 */
package com.qualeria.culturalVariant.mvc.model.Home;

import com.google.gson.Gson;
import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.HomeBannerBean;
import com.qualeria.culturalVariant.util.ContentUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描述：首页广告位
 */
public class HomeBannerModel extends BaseModel {
    /**
     * Fully qualified runtime class name, so a subclass would report its own name.
     */
    public final String TAG = getClass().getName();
    HomeBannerService service;

    public HomeBannerModel() {
        // Retrofit creates the proxy here once, and every later post reuses it.
        this.service = this.networkManager.getRetrofit("http://gateway.example:10019").create(HomeBannerService.class);
    }

    public Flowable<HomeBannerBean> post(String advertPostion,String advertType) {
        // Null arguments drop out of the body: Gson leaves out null map values, so post(null, "1")
        // sends only {"advertType":"1"}.
        Map<String, String> map = new HashMap<>();
        map.put("advertPostion", advertPostion);
        map.put("advertType",advertType);
        // Key order follows HashMap iteration, not insertion order.
        String json = new Gson().toJson(map);
        ContentUtil.makeLog("参数json", json);
        // Sent as UTF-8 JSON with a matching Content-Type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return service.getBeforeNews(body);
    }

    public interface HomeBannerService {
        /**
         * The request header accepts a response up to 60 seconds old.
         */
        @POST("/advertRecommend/pageAdvertRecommend")
        @Headers("Cache-Control: public, max-age=60")
        Flowable<HomeBannerBean> getBeforeNews(@Body RequestBody body);
    }
}
