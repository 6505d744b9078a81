/*
 * Requests a page of activities for a name, a position and paging values and yields an
 * EventListBean stream; post forwards its five strings unchanged to a Retrofit proxy of the nested
 * interface.
 */
package com.qualeria.culturalVariant.mvc.model.App;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.EventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SearchEventListModel extends BaseModel {

    public final String TAG = getClass().getName();
    SearchEventListService service = networkManager.getRetrofit("http://app-server.example").create(SearchEventListService.class);

    public Flowable<EventListBean> post(String activityName, String lat, String Lon, String pageIndex, String pageNum) {

        return service.getBeforeNews(activityName, lat, Lon, pageIndex,pageNum);
    }

    public interface SearchEventListService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appActivity/appCmsActivityListByCondition.do")
        Flowable<EventListBean> getBeforeNews(@Query("activityName") String activityName, @Query("Lat") String lat, @Query("Lon") String Lon,
                                              @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);
    }
}
