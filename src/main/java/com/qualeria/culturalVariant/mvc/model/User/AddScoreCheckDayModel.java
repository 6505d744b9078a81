/*
 * Posts a JSON body holding one user id to a different base URL from most models here and returns
 * the ResultBean through a Flowable. Unlike the query-string models, post builds the body itself
 * with Gson and OkHttp, passes it to ContentUtil.makeLog, and then hands it to the Retrofit proxy.
 */
package com.qualeria.culturalVariant.mvc.model.User;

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

public class AddScoreCheckDayModel extends BaseModel {

    public final String TAG = getClass().getName();

    AddScoreCheckDayService service = networkManager.getRetrofit("http://pay.example:10019").create(AddScoreCheckDayService.class);

    public Flowable<ResultBean> post(String UserId) {
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("userId", UserId);
        // Gson turns the one-entry map into a JSON object, so "42" gives {"userId":"42"}. With
        // Gson's default settings a null id is dropped, which yields {}.
        String json = new Gson().toJson(bodyMap);
        ContentUtil.makeLog("参数json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        return service.getBeforeNews(body);
    }

    public interface AddScoreCheckDayService {
        @POST("/integral/checkDayIntegral")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<ResultBean> getBeforeNews(
                @Body RequestBody values
        );
    }
}
