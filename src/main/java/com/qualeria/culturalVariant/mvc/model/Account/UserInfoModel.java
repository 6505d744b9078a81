/*
 * Fetches a user's record by id and yields it as a UserBean stream; post forwards the id unchanged
 * to a Retrofit proxy of the nested interface.
 */
package com.qualeria.culturalVariant.mvc.model.Account;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.UserBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class UserInfoModel extends BaseModel {

    public final String TAG = getClass().getName();
    UserInfoService service = networkManager.getRetrofit("http://app-server.example").create(UserInfoService.class);

    public Flowable<UserBean> post(String userId) {
        return service.getBeforeNews(userId);
    }

    public interface UserInfoService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appUser/queryTerminalUserById.do")
        Flowable<UserBean> getBeforeNews(@Query("userId") String userId);
    }
}
