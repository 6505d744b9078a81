/*
 * Posts a mobile number as a JSON body to a send-code endpoint on a second server and yields a
 * ResultBean stream. post wraps the number in a one-entry map, serialises it with Gson, logs the
 * JSON and sends it as the raw request body.
 */
package com.qualeria.culturalVariant.mvc.model.Account;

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

public class SendCheckMsgLoginModel extends BaseModel {

    public final String TAG = getClass().getName();
    /**
     * This model targets a different host and port from the form-based account models, so its
     * paths resolve there.
     */
    SendCheckMsgLoginService service = networkManager.getRetrofit("http://api-server.example:10019").create(SendCheckMsgLoginService.class);
    public Flowable<ResultBean> post(String mobileNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobileNo", mobileNo);
        Gson gson = new Gson();

        // For mobileNo "123" the map becomes {"mobileNo":"123"}, which is the whole body.
        String json = gson.toJson(params);
        ContentUtil.makeLog("参数json", json);

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), json);

        return service.getBeforeNews(body);
    }

    public interface SendCheckMsgLoginService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/user/sendCode")
        Flowable<ResultBean> getBeforeNews(@Body RequestBody body);
    }
}
