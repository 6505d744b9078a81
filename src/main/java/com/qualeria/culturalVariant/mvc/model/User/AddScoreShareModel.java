/*
 * Sends a user id and a share link as URL query parameters of a POST with no body and returns the
 * ResultBean through a Flowable.
 */
package com.qualeria.culturalVariant.mvc.model.User;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AddScoreShareModel extends BaseModel {

    public final String TAG = getClass().getName();

    AddScoreShareService service = networkManager.getRetrofit("http://api.example").create(AddScoreShareService.class);

    /**
     * Retrofit percent-encodes the shareLink value, so a link containing & or = arrives as one
     * parameter rather than splitting the query.
     */
    public Flowable<ResultBean> post(String UserId, String shareLink) {
        return service.getBeforeNews(UserId, shareLink);
    }

    public interface AddScoreShareService {
        @POST("/appUser/forwardingIntegral.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<ResultBean> getBeforeNews(
                @Query("userId") String UserId,
                @Query("shareLink") String shareLink
        );
    }
}
