/*
 * Loads a recommended event list from a user id and a position. post builds a JSON body from the
 * three strings and sends it through a Retrofit proxy made once in the constructor. It returns a
 * Flowable of EventListBean that runs the request on subscription.
 */
package com.qualeria.culturalVariant.mvc.model.Home;

import com.google.gson.Gson;
import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.EventListBean;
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
 * 描述：首页猜你喜欢活动列表
 */
public class HomeLikeEventListModel extends BaseModel {
    public final String TAG = getClass().getName();
    EventListService service;

    public HomeLikeEventListModel() {
        this.service = this.networkManager.getRetrofit("http://gateway.example:10019").create(EventListService.class);
    }

    /**
     * lat and lon are passed on as the caller formatted them, with no parsing or range check here.
     */
    public Flowable<EventListBean> post(String userId, String lat, String lon) {
        // Any null argument is dropped from the JSON, so post("7", null, null) sends
        // {"userId":"7"} only.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("lat", lat);
        map.put("lon", lon);
        // HashMap iteration decides the key order in the JSON.
        String json = new Gson().toJson(map);
        ContentUtil.makeLog("参数json", json);
        // The body is encoded as UTF-8 and labelled as JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return service.getBeforeNews(body);
    }

    public interface EventListService {
        @POST("/activity/recommendActivity")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<EventListBean> getBeforeNews(@Body RequestBody body);
    }
}
