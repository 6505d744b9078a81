/*
 * Loads one page of CollectEventListBean data for a user. post relays the user id and paging
 * strings to a Retrofit proxy, which puts them in the URL query of a POST.
 */
package com.qualeria.culturalVariant.mvc.model.User;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.CollectEventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CollectEventListModel extends BaseModel {

    public final String TAG = getClass().getName();

    CollectEventListService service = networkManager.getRetrofit("http://api.example").create(CollectEventListService.class);

    /**
     * currentIndex becomes pageIndex and pageSize becomes pageNum on the wire. The request is made
     * only when the returned Flowable is subscribed.
     */
    public Flowable<CollectEventListBean> post(String UserId, String currentIndex, String pageSize) {
        return service.getBeforeNews(UserId, currentIndex, pageSize);
    }

    public interface CollectEventListService {
        @POST("/appUserCollect/userAppCollectAct.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<CollectEventListBean> getBeforeNews(
                @Query("userId") String UserId,
                @Query("pageIndex") String currentIndex,
                @Query("pageNum") String pageSize
        );
    }
}
