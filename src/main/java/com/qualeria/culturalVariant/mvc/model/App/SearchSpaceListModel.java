/*
 * Requests a page of venues for a name, app type, position and paging values and yields a
 * SpaceListBean stream; post forwards its six strings unchanged to a Retrofit proxy of the nested
 * interface.
 */
package com.qualeria.culturalVariant.mvc.model.App;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.SpaceListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SearchSpaceListModel extends BaseModel {

    public final String TAG = getClass().getName();
    SearchSpaceListService service = networkManager.getRetrofit("http://app-server.example").create(SearchSpaceListService.class);

    public Flowable<SpaceListBean> post(String venueName, String appType, String lat, String Lon, String pageIndex, String pageNum) {

        return service.getBeforeNews(venueName,appType, lat, Lon, pageIndex,pageNum);
    }

    public interface SearchSpaceListService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appVenue/appCmsVenueList.do")
        Flowable<SpaceListBean> getBeforeNews(@Query("venueName") String venueName, @Query("appType") String appType,@Query("Lat") String lat, @Query("Lon") String Lon,
                                              @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);
    }
}
