/*
 * Posts a new comment with its author, type, target id, text, image URL and star rating, returning
 * the server's ResultBean. The constructor builds the Retrofit proxy once, and post passes the six
 * strings through in the order the interface declares them.
 */
package com.qualeria.culturalVariant.mvc.model.User;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ReleaseCommentModel extends BaseModel {
    public final String TAG= getClass().getName();
    ReleaseCommentService service;

    public ReleaseCommentModel(){
        service = networkManager.getRetrofit("http://api.example").create(ReleaseCommentService.class);
    }

    public interface ReleaseCommentService {
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appActivity/addComment.do")
        Flowable<ResultBean> getBeforeNews(@Query("commentUserId") String commentUserId, @Query("commentType") String commentType, @Query("commentRkId") String commentRkId, @Query("commentRemark") String commentRemark, @Query("commentImgUrl") String commentImgUrl, @Query("commentStar") String commentStar);
    }

    public Flowable<ResultBean> post(String commentUserId, String commentType, String commentRkId, String commentRemark, String commentImgUrl, String commentStar) {
        return service.getBeforeNews(commentUserId, commentType, commentRkId, commentRemark, commentImgUrl, commentStar);
    }

}
