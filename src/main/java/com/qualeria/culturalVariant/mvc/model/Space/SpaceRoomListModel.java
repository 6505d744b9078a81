/*
 * Loads one page of a venue's rooms as a SpaceRoomListBean. post relays the venue id and paging
 * strings to a Retrofit proxy, which places them in the URL query of a POST.
 */
package com.qualeria.culturalVariant.mvc.model.Space;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.SpaceRoomListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SpaceRoomListModel extends BaseModel {

    public final String TAG = getClass().getName();

    SpaceRoomListService service = networkManager.getRetrofit("http://api.example").create(SpaceRoomListService.class);

    /**
     * currentIndex is sent as pageIndex and pageSize as pageNum, so the caller's names differ from
     * the keys on the wire.
     */
    public Flowable<SpaceRoomListBean> post(String spaceId, String currentIndex, String pageSize) {
        return service.getBeforeNews(spaceId, currentIndex, pageSize);
    }

    public interface SpaceRoomListService {
        @POST("/appVenue/activityAppRoom.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<SpaceRoomListBean> getBeforeNews(
                @Query("venueId") String spaceId,
                @Query("pageIndex") String currentIndex,
                @Query("pageNum") String pageSize
        );
    }
}
