/*
 * Requests a SpaceRoomAndActivityNumBean for one venue. post passes the id to a Retrofit proxy,
 * which sends it as the venueId query parameter of a POST with no body.
 */
package com.qualeria.culturalVariant.mvc.model.Space;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.SpaceRoomAndActivityNumBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SpaceRoomAndActivityNumModel extends BaseModel {

    public final String TAG = getClass().getName();

    SpaceRoomAndActivityNumService service = networkManager.getRetrofit("http://api.example").create(SpaceRoomAndActivityNumService.class);

    public Flowable<SpaceRoomAndActivityNumBean> post(String spaceId) {
        return service.getBeforeNews(spaceId);
    }

    public interface SpaceRoomAndActivityNumService {
        /**
         * This request carries a Cache-Control header with max-age=60, while the other venue
         * lookups in this package send max-age=0.
         */
        @POST("/appVenue/appVenueCountInfo.do")
        @Headers("Cache-Control: public, max-age=60")
        Flowable<SpaceRoomAndActivityNumBean> getBeforeNews(
                @Query("venueId") String spaceId
        );
    }
}
