/*
 * Fetches one venue's details. post hands both ids to a Retrofit proxy, which sends them as the
 * venueId and userId URL query parameters of a POST with no body. It returns a Flowable that
 * performs the request when subscribed.
 */
package com.qualeria.culturalVariant.mvc.model.Space;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.SpaceDetailBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SpaceDetailModel extends BaseModel {

    public final String TAG = getClass().getName();

    SpaceDetailService service = networkManager.getRetrofit("http://api.example").create(SpaceDetailService.class);

    /**
     * Retrofit leaves a null id out of the query string rather than sending it as an empty value.
     */
    public Flowable<SpaceDetailBean> post(String spaceId, String userId) {
        return service.getBeforeNews(spaceId, userId);
    }

    public interface SpaceDetailService {
        @POST("/appVenue/cmsVenueAppDetail.do?")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<SpaceDetailBean> getBeforeNews(
                @Query("venueId") String spaceId,
                @Query("userId") String userId
        );
    }
}
