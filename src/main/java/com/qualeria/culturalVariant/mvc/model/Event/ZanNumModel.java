package com.qualeria.culturalVariant.mvc.model.Event;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ZanListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Loads a page of the wantgo user list for one activity from appCmsActivityUserWantgoList.do as a
 * ZanListBean stream.
 */
public class ZanNumModel extends BaseModel {
    public final String TAG = getClass().getName();
    ZanNumService service = networkManager.getRetrofit("http://api.example").create(ZanNumService.class);
    /**
     * Example: post("a7", "2", "15") sends activityId=a7&pageIndex=2&pageNum=15. The paging values
     * pass through unchecked as text.
     */
    public Flowable<ZanListBean> post(String activityId, String pageIndex, String pageNum) {
        return service.getBeforeNews(activityId, pageIndex, pageNum);
    }
    public interface ZanNumService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appActivity/appCmsActivityUserWantgoList.do")
        Flowable<ZanListBean> getBeforeNews(@Query("activityId")String activityId, @Query("pageIndex")String pageIndex,
                                            @Query("pageNum")String pageNum);

    }

}
