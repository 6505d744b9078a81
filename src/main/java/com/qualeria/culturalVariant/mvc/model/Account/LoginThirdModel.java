/*
 * Submits a third-party account's profile to the open-user login endpoint and yields a UserBean
 * stream. post passes the caller's eight values in order, plus the stored shopPath, to a Retrofit
 * proxy of the nested interface.
 */
package com.qualeria.culturalVariant.mvc.model.Account;

import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.UserBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class LoginThirdModel extends BaseModel {

    public final String TAG = getClass().getName();
    LoginThirdService service = networkManager.getRetrofit("http://app-server.example").create(LoginThirdService.class);

    public Flowable<UserBean> post(String operId, String registerOrigin, String userBirthStr,
                                   String userNickName, String userHeadImgUrl, String userSex,
                                   String originType, String originUrl) {
        // Arguments go by position, so this order must match the interface's parameter order;
        // swapping two String arguments would still compile but would send values under the wrong
        // query names.
        return service.getBeforeNews(operId, registerOrigin, userBirthStr,
                userNickName, userHeadImgUrl, userSex, originType, originUrl,
                MyApplication.sharepref.getString("shopPath", ""));
    }

    public interface LoginThirdService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/login/appOpenUser.do")
        Flowable<UserBean> getBeforeNews(@Query("operId") String operId, @Query("registerOrigin") String registerOrigin,
                                         @Query("userBirthStr") String userBirthStr, @Query("userNickName") String userNickName,
                                         @Query("userHeadImgUrl") String userHeadImgUrl, @Query("userSex") String userSex,
                                         @Query("originType") String originType, @Query("originUrl") String originUrl,
                                         @Query("shopPath") String shopPath);
    }
}
