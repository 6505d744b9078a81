/*
 * Requests a filtered, sorted and paged venue list for a user and a position. post passes its ten
 * strings in the same order to a Retrofit proxy, which sends each as a URL query parameter of a
 * POST with no body. The reply is mapped to a SpaceListBean and delivered through a Flowable.
 */
package com.qualeria.culturalVariant.mvc.model.Space;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.SpaceListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SpaceListModel extends BaseModel {

    public final String TAG = getClass().getName();

    SpaceListService service = networkManager.getRetrofit("http://api.example").create(SpaceListService.class);

    /**
     * All ten values are strings, so the caller must format coordinates and page numbers itself.
     * The order here must match getBeforeNews exactly: both take consecutive String parameters, so
     * a swapped pair would still compile and send wrong values.
     */
    public Flowable<SpaceListBean> post(String userId,
                                        String venueType,
                                        String venueArea,
                                        String venueMood,
                                        String sortType,
                                        String venueIsReserve,
                                        String Lat,
                                        String Lon,
                                        String pageIndex,
                                        String pageNum) {
        return service.getBeforeNews(userId,venueType,venueArea,venueMood,sortType,venueIsReserve,Lat,Lon,pageIndex, pageNum);
    }

    public interface SpaceListService {
        @POST("/appVenue/appVenueList.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<SpaceListBean> getBeforeNews(
                @Query("userId") String userId,
                @Query("venueType") String venueType,
                @Query("venueArea") String venueArea,
                @Query("venueMood") String venueMood,
                @Query("sortType") String sortType,
                @Query("venueIsReserve") String venueIsReserve,
                @Query("Lat") String Lat,
                @Query("Lon") String Lon,
                @Query("pageIndex") String pageIndex,
                @Query("pageNum") String pageNum
        );
    }
}
