/*
 * Requests a page of a user's score entries from the appUserIntegralDetail endpoint, parsed into
 * ScoreBean. ScoreListModel declares an interface with the same name and signature but posts to
 * appUserIntegralDetailList; the two nested interfaces are separate types despite sharing a name.
 */
package com.qualeria.culturalVariant.mvc.model.User;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ScoreBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ScoreList30Model extends BaseModel {

    public final String TAG = getClass().getName();
    ScoreListService service;


    public ScoreList30Model() {
        service = networkManager.getRetrofit("http://api.example").create(ScoreListService.class);
    }

    public interface ScoreListService {
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appUser/appUserIntegralDetail.do")
        Flowable<ScoreBean> getBeforeNews(@Query("userId") String userId, @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);
    }

    /**
     * Returns the proxy's Flowable directly, with no retry or threading added here.
     */
    public Flowable<ScoreBean> post(String userId, String pageIndex, String pageNum) {
        return service.getBeforeNews(userId, pageIndex, pageNum);
    }
}
