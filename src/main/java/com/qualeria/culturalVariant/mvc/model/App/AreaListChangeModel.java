/*
 * Requests place information for a place id, code and name and yields it as an AreaListBean
 * stream; post forwards the three values unchanged to a Retrofit proxy of the nested interface.
 */
package com.qualeria.culturalVariant.mvc.model.App;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.AreaListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AreaListChangeModel extends BaseModel {

    public final String TAG = getClass().getName();
    AreaListService service = networkManager.getRetrofit("http://app-server.example").create(AreaListService.class);
    public Flowable<AreaListBean> post(String placeId, String placeCode, String placeName) {

        return service.getBeforeNews(placeId, placeCode, placeName);
    }

    public interface AreaListService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appIndex/getPlaceInfo.do")
        Flowable<AreaListBean> getBeforeNews(@Query("placeId") String placeId, @Query("placeCode") String placeCode, @Query("placeName") String placeName);
    }
}
