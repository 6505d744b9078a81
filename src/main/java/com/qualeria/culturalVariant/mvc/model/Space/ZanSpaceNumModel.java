/*
 * Loads a paged ZanListBean for one venue. post forwards the venue id, page index and page size to
 * a Retrofit proxy, which sends them as the venueId, pageIndex and pageNum query parameters of a
 * POST.
 */
package com.qualeria.culturalVariant.mvc.model.Space;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ZanListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ZanSpaceNumModel extends BaseModel {

    public final String TAG = getClass().getName();

    ZanNumService service = networkManager.getRetrofit("http://api.example").create(ZanNumService.class);

    /**
     * Nothing is validated here; Retrofit simply drops null arguments from the query string.
     */
    public Flowable<ZanListBean> post(String spaceId, String currentIndex, String pageSize) {
        return service.getBeforeNews(spaceId, currentIndex, pageSize);
    }

    public interface ZanNumService {
        @POST("/appVenue/appVenueUserWantgoList.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<ZanListBean> getBeforeNews(
                @Query("venueId") String spaceId,
                @Query("pageIndex") String currentIndex,
                @Query("pageNum") String pageSize
        );
    }
}
