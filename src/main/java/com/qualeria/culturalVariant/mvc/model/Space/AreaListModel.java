/*
 * Fetches the full area list with a parameterless GET through a Retrofit proxy built in the
 * constructor, returning a Flowable of AreaBean.
 */
package com.qualeria.culturalVariant.mvc.model.Space;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.AreaBean;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public class AreaListModel extends BaseModel {
    public final String TAG = getClass().getName();
    AreaListService service;
    public AreaListModel() {
        this.service = this.networkManager.getRetrofit("http://app.example").create(AreaListService.class);
    }

    /**
     * Takes no arguments and issues a GET despite the name post. Each subscription repeats the
     * request.
     */
    public Flowable<AreaBean> post() {
        return service.getBeforeNews();
    }

    public interface AreaListService {
        @GET("/appActivity/getAllArea.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<AreaBean> getBeforeNews();
    }
}
