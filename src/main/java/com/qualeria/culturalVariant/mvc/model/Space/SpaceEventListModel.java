/*
 * Loads one page of a venue's events. post forwards the venue id and paging strings unchanged to a
 * Retrofit proxy, which puts them in the URL query of a POST and yields an EventListBean through a
 * Flowable.
 */
package com.qualeria.culturalVariant.mvc.model.Space;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.EventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SpaceEventListModel extends BaseModel {

    public final String TAG = getClass().getName();

    /**
     * This field initializer runs after BaseModel's constructor, so the inherited networkManager
     * must already be non-null at that point, or construction fails.
     */
    SpaceEventListService service = networkManager.getRetrofit("http://api.example").create(SpaceEventListService.class);

    public Flowable<EventListBean> post(String spaceId, String pageIndex,String pageNum) {
        return service.getBeforeNews(spaceId,pageIndex,pageNum);
    }

    public interface SpaceEventListService {
        @POST("/appVenue/venueAppCmsActivity.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<EventListBean> getBeforeNews(
                @Query("venueId") String spaceId,
                @Query("pageIndex") String pageIndex,
                @Query("pageNum") String pageNum
        );
    }
}
