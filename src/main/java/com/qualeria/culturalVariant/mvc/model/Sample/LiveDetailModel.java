/*
 * Fetches details of a live activity by id. post wraps the id in a one-key JSON object and sends
 * it as the body through a Retrofit proxy built in the constructor. It returns a Flowable of the
 * generic ResultBean, and the request starts on subscription.
 */
package com.qualeria.culturalVariant.mvc.model.Sample;

import com.google.gson.Gson;
import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ResultBean;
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
 * 描述： 直播活动详情
 */
public class LiveDetailModel extends BaseModel {
    // 打印Tag
    public final String TAG = this.getClass().getName();
    /**
     * Created once in the constructor and reused for every post.
     */
    LiveDetailService service;

    public LiveDetailModel() {
        this.service = this.networkManager.getRetrofit("http://app.example").create(LiveDetailService.class);
    }

    public Flowable<ResultBean> post(String liveActivityId) {
        // With a null id Gson omits the entry, so the body becomes the empty object {}.
        Map<String, String> map = new HashMap<>();
        map.put("liveActivityId", liveActivityId);
        String json = new Gson().toJson(map);
        ContentUtil.makeLog("参数json", json);
        // UTF-8 JSON body with a matching Content-Type.
        RequestBody body = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), json);
        return service.getBeforeNews(body);
    }

    public interface LiveDetailService {
        @POST("/liveActivity/toDetail")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<ResultBean> getBeforeNews(@Body RequestBody body);
    }
}
