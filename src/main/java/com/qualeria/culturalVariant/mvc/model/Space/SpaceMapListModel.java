/*
 * Fetches a paged SpaceMapListBean for a coordinate. post forwards its five strings to a Retrofit
 * proxy, which sends them as URL query parameters of a POST with no body.
 */
package com.qualeria.culturalVariant.mvc.model.Space;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.SpaceMapListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SpaceMapListModel extends BaseModel {

    public final String TAG = getClass().getName();

    SpaceMapListService service = networkManager.getRetrofit("http://api.example").create(SpaceMapListService.class);

    /**
     * The argument named type is sent under the query key appType, and Lat and Lon keep their
     * capitalised keys. For example, type "1", Lat "31.2", Lon "121.4", page "1" and size "10"
     * become appType=1&Lat=31.2&Lon=121.4&pageIndex=1&pageNum=10.
     */
    public Flowable<SpaceMapListBean> post(String type,
                                           String Lat,
                                           String Lon,
                                           String pageIndex,
                                           String pageNum) {
        return service.getBeforeNews(type,Lat,Lon,pageIndex,pageNum);
    }

    public interface SpaceMapListService {
        @POST("/appVenue/appVenueListIndex.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<SpaceMapListBean> getBeforeNews(
                @Query("appType") String appType,
                @Query("Lat") String Lat,
                @Query("Lon") String Lon,
                @Query("pageIndex") String pageIndex,
                @Query("pageNum") String pageNum
        );
    }
}
