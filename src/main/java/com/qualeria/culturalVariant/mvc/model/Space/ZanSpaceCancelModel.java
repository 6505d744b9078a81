/*
 * Posts a user id and a venue id as URL query parameters to the endpoint paired with
 * ZanSpaceModel's, which takes the same two parameters. It returns the server's ResultBean through
 * a Flowable.
 */
package com.qualeria.culturalVariant.mvc.model.Space;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ZanSpaceCancelModel extends BaseModel {

    public final String TAG = getClass().getName();

    ZanCancelService service = networkManager.getRetrofit("http://api.example").create(ZanCancelService.class);

    /**
     * The argument order is userId then venueId, the reverse of SpaceDetailModel.post, which takes
     * the venue id first.
     */
    public Flowable<ResultBean> post(String userId, String venueId) {
        return service.getBeforeNews(userId, venueId);
    }

    public interface ZanCancelService {
        @POST("/appVenue/appDeleteVenueUserWantgo.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<ResultBean> getBeforeNews(
                @Query("userId") String userId,
                @Query("venueId") String venueId
        );
    }
}
