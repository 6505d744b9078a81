package com.qualeria.culturalVariant.mvc.model.Event;

import com.google.gson.Gson;
import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.EventDetailBean;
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
 * Fetches the activities linked to an association from a separate host and port. Unlike the
 * query-parameter models, it sends associationId inside a JSON request body and decodes the reply
 * as EventDetailBean.
 */
public class EventOtherActivityModel extends BaseModel {
    public final String TAG = getClass().getName();
    /**
     * This base URL differs from the rest of the package, so the proxy is built from a distinct
     * Retrofit instance requested from networkManager.
     */
    EventOtherActivityService service = networkManager.getRetrofit("http://api-child.example:10019").create(EventOtherActivityService.class);
    public Flowable<EventDetailBean> post(String associationId) {
        Map<String,String> paramsMap=new HashMap<>();
        paramsMap.put("associationId",associationId);
        // Gson serialises the single-entry map, so an associationId of "42" becomes
        // {"associationId":"42"}.
        String json=new Gson().toJson(paramsMap);
        ContentUtil.makeLog("参数json",json);
        // The media type sets the JSON string's encoding to UTF-8 and labels the body as
        // application/json for the server.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        return service.getBeforeNews(body);
    }
    public interface EventOtherActivityService {
        @Headers("Cache-Control: public, max-age=60")
        @POST("/association/associationActivity?")
        Flowable<EventDetailBean> getBeforeNews(@Body RequestBody body);

    }
}
