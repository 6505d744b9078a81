/*
 * Posts a user id and a venue id as URL query parameters and returns the server's ResultBean
 * through a Flowable. The request mirrors ZanSpaceCancelModel except for its path.
 */
package com.qualeria.culturalVariant.mvc.model.Space;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ZanSpaceModel extends BaseModel {

    public final String TAG = getClass().getName();

    /**
     * Each instance builds its own proxy from the inherited networkManager, so the manager must be
     * ready before this class is constructed.
     */
    ZanService service = networkManager.getRetrofit("http://api.example").create(ZanService.class);

    public Flowable<ResultBean> post(String userId, String venueId) {
        return service.getBeforeNews(userId, venueId);
    }

    public interface ZanService {
        @POST("/appVenue/appAddVenueUserWantgo.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<ResultBean> getBeforeNews(
                @Query("userId") String userId,
                @Query("venueId") String venueId
        );
    }
}
