package com.qualeria.culturalVariant.mvc.model.Event;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.EventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Queries the top activity list with ten filters, covering tag, free, reservation, sort order,
 * coordinates, paging, area and location, and returns one EventListBean page. post only forwards
 * its ten strings to the proxy, in their declared order.
 */
public class EventListModel extends BaseModel {
    public final String TAG = getClass().getName();
    EventListService service = networkManager.getRetrofit("http://api.example").create(EventListService.class);
    /**
     * All ten parameters are Strings in a fixed order, so a mix-up between neighbours such as lat
     * and lon, or pageIndex and pageNum, compiles and silently sends the wrong filter. A null
     * filter is omitted from the query string.
     */
    public Flowable<EventListBean> post(String tagId, String activityIsFree, String activityIsReservation, String sortType,
                                        String lat, String lon, String pageIndex, String pageNum, String activityArea,
                                        String
                                                activityLocation
    ) {
        return service.getBeforeNews(tagId, activityIsFree, activityIsReservation, sortType, lat, lon, pageIndex,
                pageNum,
                activityArea, activityLocation);
    }
    public interface EventListService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appActivity/appTopActivityList.do")
        Flowable<EventListBean> getBeforeNews(@Query("tagId")String tagId, @Query("activityIsFree")String activityIsFree,
                                              @Query("activityIsReservation")String activityIsReservation,
                                              @Query("sortType")String sortType, @Query("Lat")String lat,
                                              @Query("Lon")String lon, @Query("pageIndex")String pageIndex,
                                              @Query("pageNum")String pageNum, @Query("activityArea") String activityArea,
                                              @Query("activityLocation") String activityLocation
        );

    }
}
