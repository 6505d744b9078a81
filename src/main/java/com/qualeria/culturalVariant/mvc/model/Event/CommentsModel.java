package com.qualeria.culturalVariant.mvc.model.Event;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.CommentBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Fetches a page of comments for the item identified by type and moldId from
 * activityAppComment.do, decoded as CommentBean.
 */
public class CommentsModel extends BaseModel {
    public final String TAG = getClass().getName();
    CommentsService service = networkManager.getRetrofit("http://api.example").create(CommentsService.class);
    /**
     * Example: post("1", "m9", "1", "20") sends type=1&moldId=m9&pageIndex=1&pageNum=20. Every
     * value is passed through as text, without any check.
     */
    public Flowable<CommentBean> post(String type, String moldId, String pageIndex, String pageNum) {
        return service.getBeforeNews(type, moldId, pageIndex, pageNum);
    }
    public interface CommentsService {
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appActivity/activityAppComment.do")
        Flowable<CommentBean> getBeforeNews(@Query("type") String type, @Query("moldId") String moldId,
                                            @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);

    }
}
