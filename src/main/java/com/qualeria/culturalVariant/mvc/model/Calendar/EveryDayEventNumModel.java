package com.qualeria.culturalVariant.mvc.model.Calendar;

import com.qualeria.culturalVariant.base.BaseModel;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Fetches per-date activity counts for the range from startDate to endDate and returns the raw,
 * undecoded ResponseBody, so the caller parses it and closes it.
 */
public class EveryDayEventNumModel extends BaseModel {
    public final String TAG = getClass().getName();
    EveryDayEventNumService service = networkManager.getRetrofit("http://api.example").create(EveryDayEventNumService.class);
    /**
     * Example: post("u1", "a", "b", "2") sends a POST to appEveryDateActivityCount.do with the
     * query string userId=u1&startDate=a&endDate=b&version=2.
     */
    public Flowable<ResponseBody> post(String userId, String startDate, String endDate, String version) {
        return service.getBeforeNews(userId, startDate, endDate, version);
    }
    public interface EveryDayEventNumService {
        /**
         * max-age=3600 declares that a response up to one hour old is acceptable, while the list
         * models in this package send max-age=0.
         */
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appActivity/appEveryDateActivityCount.do")
        Flowable<ResponseBody> getBeforeNews(@Query("userId")String userId, @Query("startDate")String startDate,
                                       @Query("endDate")String endDate, @Query("version")String version);

    }
}
