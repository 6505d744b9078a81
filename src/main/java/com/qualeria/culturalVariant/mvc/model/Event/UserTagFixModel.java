package com.qualeria.culturalVariant.mvc.model.Event;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Saves a user's selected tags by posting userId and userSelectTag as query parameters to
 * addUserTags.do, and emits a ResultBean.
 */
public class UserTagFixModel extends BaseModel {
    public final String TAG = getClass().getName();
    UserTagFixService service = networkManager.getRetrofit("http://api.example").create(UserTagFixService.class);
    /**
     * userSelectTag is sent as a single string. Any joining of several tags has to be done by the
     * caller before this method is called.
     */
    public Flowable<ResultBean> post(String userId, String userSelectTag) {
        return service.getBeforeNews(userId, userSelectTag);
    }
    public interface UserTagFixService {
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appTag/addUserTags.do")
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId, @Query("userSelectTag")String userSelectTag);

    }
}
