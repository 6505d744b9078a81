/*
 * Loads one page of CommentEventListBean data for a user. post forwards the user id, page index
 * and page size to a Retrofit proxy, which sends them as the userId, pageIndex and pageNum query
 * parameters of a POST.
 */
package com.qualeria.culturalVariant.mvc.model.User;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.CommentEventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CommentEventListModel extends BaseModel {

    public final String TAG = getClass().getName();

    /**
     * The proxy is built when the model is constructed, from the networkManager inherited from
     * BaseModel, so that field must already be set.
     */
    CommentEventListService service = networkManager.getRetrofit("http://api.example").create(CommentEventListService.class);

    public Flowable<CommentEventListBean> post(String UserId, String currentIndex, String pageSize) {
        return service.getBeforeNews(UserId, currentIndex, pageSize);
    }

    public interface CommentEventListService {
        @POST("/appActivity/appActivityCommentList.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<CommentEventListBean> getBeforeNews(
                @Query("userId") String UserId,
                @Query("pageIndex") String currentIndex,
                @Query("pageNum") String pageSize
        );
    }
}
