/*
 * Sends a keyword as a JSON body to an activity-name endpoint on the second server and yields a
 * SearchAutoBean stream. post puts the keyword under the key keyword, serialises it with Gson,
 * logs it and wraps it as a JSON request body.
 */
package com.qualeria.culturalVariant.mvc.model.App;

import com.google.gson.Gson;
import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.SearchAutoBean;
import com.qualeria.culturalVariant.util.ContentUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class SearchAutoListModel extends BaseModel {

    public final String TAG = getClass().getName();
    /**
     * Uses the same host and port as SendCheckMsgLoginModel, not the form-based server.
     */
    SearchAutoListService service = networkManager.getRetrofit("http://api-server.example:10019").create(SearchAutoListService.class);
    public Flowable<SearchAutoBean> post(String keyName) {
        Map<String, Object> params = new HashMap<>();
        // The JSON key is keyword, not keyName: for "art" the body is {"keyword":"art"}.
        params.put("keyword", keyName);
        Gson gson = new Gson();

        String json = gson.toJson(params);
        ContentUtil.makeLog("参数json", json);

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), json);

        return service.getBeforeNews(body);
    }

    public interface SearchAutoListService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/activity/automatedName")
        Flowable<SearchAutoBean> getBeforeNews(@Body RequestBody body);
    }
}
