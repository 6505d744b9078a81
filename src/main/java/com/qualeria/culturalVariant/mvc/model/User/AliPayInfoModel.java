/*
 * Posts a JSON body holding one order id to a different base URL from most models here and returns
 * the ResultBean through a Flowable. post builds the body with Gson and OkHttp, passes the JSON to
 * ContentUtil.makeLog, and sends it through the Retrofit proxy.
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

public class AliPayInfoModel extends BaseModel {

    public final String TAG = getClass().getName();

    AliPayInfoService service = networkManager.getRetrofit("http://pay.example:10019").create(AliPayInfoService.class);

    public Flowable<ResultBean> post(String OrderId) {
        Map<String, String> bodyMap = new HashMap<>();
        // A null OrderId is dropped by Gson's default settings, so the body becomes {} instead of
        // carrying an orderId key.
        bodyMap.put("orderId", OrderId);
        String json = new Gson().toJson(bodyMap);
        ContentUtil.makeLog("参数json",json);
        // Declaring charset=utf-8 makes OkHttp encode the JSON string as UTF-8 bytes and send that
        // Content-Type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        return service.getBeforeNews(body);
    }

    public interface AliPayInfoService {
        @POST("/alipay/preapppay")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<ResultBean> getBeforeNews(
                @Body RequestBody values
        );
    }
}
