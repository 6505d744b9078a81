package com.qualeria.culturalVariant.mvc.model.Event;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.KillListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Loads the event list for one activity from appActivityEventList.do and emits it as a
 * KillListBean.
 */
public class KillListModel extends BaseModel {
    public final String TAG = getClass().getName();
    KillListService service = networkManager.getRetrofit("http://api.example").create(KillListService.class);
    public Flowable<KillListBean> post(String activityId) {
        return service.getBeforeNews(activityId);
    }
    public interface KillListService {
        /**
         * With max-age=0, the request declares that a stored response is acceptable only if it is
         * fresh as of now.
         */
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appActivity/appActivityEventList.do")
        Flowable<KillListBean> getBeforeNews(@Query("activityId")String activityId);

    }
}
