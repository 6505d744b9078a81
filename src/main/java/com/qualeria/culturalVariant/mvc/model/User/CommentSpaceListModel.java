/*
 * Loads one page of CommentSpaceListBean data for a user. post relays the user id, page index and
 * page size unchanged to a Retrofit proxy, which places them in the URL query of a POST.
 */
package com.qualeria.culturalVariant.mvc.model.User;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.CommentSpaceListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CommentSpaceListModel extends BaseModel {

    public final String TAG = getClass().getName();

    CommentSpaceListService service = networkManager.getRetrofit("http://api.example").create(CommentSpaceListService.class);

    /**
     * No values are checked or converted here, so page numbers must arrive already formatted as
     * strings, for example "1" and "20".
     */
    public Flowable<CommentSpaceListBean> post(String UserId, String currentIndex, String pageSize) {
        return service.getBeforeNews(UserId, currentIndex, pageSize);
    }

    public interface CommentSpaceListService {
        @POST("/appVenue/appVenueCommentList.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<CommentSpaceListBean> getBeforeNews(
                @Query("userId") String UserId,
                @Query("pageIndex") String currentIndex,
                @Query("pageNum") String pageSize
        );
    }
}
