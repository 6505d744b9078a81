/*
 * Submits feedback text together with a user id and a FeedImgUrl value. post passes all three to a
 * Retrofit proxy, which sends the text in a form-encoded body and the other two in the URL query.
 * It returns a ResultBean through a Flowable.
 */
package com.qualeria.culturalVariant.mvc.model.User;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class FeedBackModel extends BaseModel {

    public final String TAG = getClass().getName();

    FeedBackService service = networkManager.getRetrofit("http://api.example").create(FeedBackService.class);

    public Flowable<ResultBean> post(String UserId,String FeedContent,String FeedImgUrl) {
        return service.getBeforeNews(UserId,FeedContent,FeedImgUrl);
    }

    public interface FeedBackService {
        @FormUrlEncoded
        @POST("/appUser/appFeedInformation.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<ResultBean> getBeforeNews(
                @Query("userId") String UserId,
                @Field("feedContent") String FeedContent,
                @Query("feedImgUrl") String FeedImgUrl
        );
    }
}
