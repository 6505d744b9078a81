/*
 * Requests one page of a user's entries from the history activity list endpoint, decoded as
 * EventListBean. It forwards userId and the two paging strings as query parameters.
 */
package com.qualeria.culturalVariant.mvc.model.Calendar;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.EventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class HasJoinCalendarEventListModel extends BaseModel {
    public final String TAG = getClass().getName();
    HasJoinCalendarEventListService service = networkManager.getRetrofit("http://api.example").create(HasJoinCalendarEventListService.class);
    /**
     * Example: post("u1", "1", "10") sends userId=u1&pageIndex=1&pageNum=10. The paging values are
     * passed through as text, so this method does no range check.
     */
    public Flowable<EventListBean> post(String userId, String pageIndex, String pageNum) {
        return service.getBeforeNews(userId, pageIndex, pageNum);
    }
    public interface HasJoinCalendarEventListService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/wechatActivity/wcHistoryActivityList.do")
        Flowable<EventListBean> getBeforeNews(@Query("userId") String userId, @Query("pageIndex") String pageIndex,
                                        @Query("pageNum") String pageNum);

    }
}
