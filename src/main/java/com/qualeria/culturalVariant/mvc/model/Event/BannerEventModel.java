/*
 * Loads the recommended advert list for one tagId, one page at a time, and returns it as a
 * BannerEventBean stream from a proxy built on the shared base URL.
 */
package com.qualeria.culturalVariant.mvc.model.Event;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.BannerEventBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class BannerEventModel extends BaseModel {
    public final String TAG = getClass().getName();
    BannerEventService service = networkManager.getRetrofit("http://api.example").create(BannerEventService.class);
    /**
     * Example: post("t3", "1", "5") sends tagId=t3&pageIndex=1&pageNum=5 as query parameters of
     * the POST request.
     */
    public Flowable<BannerEventBean> post(String tagId, String pageIndex, String pageNum) {
        return service.getBeforeNews(tagId, pageIndex, pageNum);
    }
    public interface BannerEventService {
        /**
         * max-age=60 declares that a response up to one minute old is acceptable.
         */
        @Headers("Cache-Control: public, max-age=60")
        @POST("/appActivity/appAdvertRecommendList.do")
        Flowable<BannerEventBean> getBeforeNews(@Query("tagId") String tagId, @Query("pageIndex") String pageIndex,
                                          @Query("pageNum") String pageNum);

    }
}
