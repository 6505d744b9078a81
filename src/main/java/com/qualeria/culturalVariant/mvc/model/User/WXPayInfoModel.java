/*
 * Requests payment configuration for an order by posting a JSON body to a payment host separate
 * from the other models' base URL, and returns it as PayWxConfigInfo. post builds the body from
 * the order id, logs it through ContentUtil.makeLog, then hands it to the Retrofit proxy.
 */
package com.qualeria.culturalVariant.mvc.model.User;

import com.google.gson.Gson;
import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.PayWxConfigInfo;
import com.qualeria.culturalVariant.util.ContentUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class WXPayInfoModel extends BaseModel {
    public final String TAG = getClass().getName();
    WXPayInfoService service;


    public WXPayInfoModel() {
        service = networkManager.getRetrofit("http://pay.example:10019").create(WXPayInfoService.class);
    }

    public interface WXPayInfoService {
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/pay/wxpreapppay")
        Flowable<PayWxConfigInfo> getBeforeNews(@Body RequestBody body);
    }

    public Flowable<PayWxConfigInfo> post(String orderId) {
        // For an order id of 123 the map serializes to {"orderId":"123"}, which becomes the entire
        // request body with a UTF-8 JSON media type.
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("orderId", orderId);
        String json = new Gson().toJson(jsonParams);
        ContentUtil.makeLog("参数json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return service.getBeforeNews(body);
    }
}
