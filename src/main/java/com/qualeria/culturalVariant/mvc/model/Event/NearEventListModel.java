package com.qualeria.culturalVariant.mvc.model.Event;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.EventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Queries the nearby activity list with user, type, coordinate, free, sort, reservation and paging
 * filters, and returns one EventListBean page. post forwards its nine strings unchanged to the
 * proxy.
 */
public class NearEventListModel extends BaseModel {
    public final String TAG = getClass().getName();
    NearEventListService service = networkManager.getRetrofit("http://api.example").create(NearEventListService.class);
    /**
     * The order of these parameters differs from EventListModel.post. Here sortType comes between
     * activityIsFree and activityIsReservation, so copying a call between the two models silently
     * shifts the filters.
     */
    public Flowable<EventListBean> post(String userId, String activityType, String lat, String lon, String activityIsFree,
                                        String sortType, String activityIsReservation,
                                        String pageIndex, String pageNum) {
        // Example: post("u1", "2", "31.2", "121.5", "1", "0", "0", "1", "10") sends
        // userId=u1&activityType=2&Lat=31.2&Lon=121.5&activityIsFree=1&sortType=0&activityIsReservation=0&pageIndex=1&pageNum=10.
        return service.getBeforeNews(userId, activityType, lat, lon, activityIsFree, sortType,
                activityIsReservation, pageIndex, pageNum);
    }
    public interface NearEventListService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appActivity/appNearActivityList.do")
        Flowable<EventListBean> getBeforeNews(@Query("userId")String userId, @Query("activityType")String activityType,
                                              @Query("Lat")String lat, @Query("Lon")String lon,
                                              @Query("activityIsFree")String activityIsFree,@Query("sortType")String sortType,
                                              @Query("activityIsReservation")String activityIsReservation,
                                              @Query("pageIndex")String pageIndex, @Query("pageNum")String pageNum);

    }
}
