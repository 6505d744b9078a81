/*
 * Loads one page of CollectSpaceListBean data for a user. post relays the user id, page index and
 * page size to a Retrofit proxy, which sends them as URL query parameters of a POST.
 */
package com.qualeria.culturalVariant.mvc.model.User;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.CollectSpaceListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CollectSpaceListModel extends BaseModel {

    public final String TAG = getClass().getName();

    CollectSpaceListService service = networkManager.getRetrofit("http://api.example").create(CollectSpaceListService.class);

    /**
     * The paging strings go out as pageIndex and pageNum, matching the keys used by
     * CollectEventListModel.
     */
    public Flowable<CollectSpaceListBean> post(String UserId, String currentIndex, String pageSize) {
        return service.getBeforeNews(UserId, currentIndex, pageSize);
    }

    public interface CollectSpaceListService {
        @POST("/appUserCollect/userAppCollectVen.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<CollectSpaceListBean> getBeforeNews(
                @Query("userId") String UserId,
                @Query("pageIndex") String currentIndex,
                @Query("pageNum") String pageSize
        );
    }
}
