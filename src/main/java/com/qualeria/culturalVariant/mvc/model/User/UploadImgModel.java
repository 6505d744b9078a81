/*
 * Uploads one file as multipart form data along with four query parameters and returns the
 * server's ResultBean. post wraps the File in an OkHttp request body, names it as the form part,
 * and passes it with the ids to the Retrofit proxy created in the constructor.
 */
package com.qualeria.culturalVariant.mvc.model.User;

import com.qualeria.culturalVariant.base.BaseModel;
import com.qualeria.culturalVariant.entity.ResultBean;

import io.reactivex.Flowable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public class UploadImgModel extends BaseModel {
    public final String TAG = getClass().getName();
    UploadImgService service;


    public UploadImgModel() {
        service = networkManager.getRetrofit("http://api.example").create(UploadImgService.class);
    }

    public interface UploadImgService {
        @Headers("Cache-Control: public, max-age=0")
        @Multipart
        @POST("/appUser/uploadAppFiles.do")
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId, @Query("cemmentId") String cemmentId, @Query("uploadType") String uploadType, @Query("modelType") String modelType, @Part MultipartBody.Part file);
    }

    public Flowable<ResultBean> post(String userId, String cemmentId, String uploadType, String modelType, File file) {
        // The body refers to the file instead of reading it now, so its bytes are read only when
        // the request is written after subscription; a null file throws a NullPointerException
        // here.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form part is named file and carries the file's own name.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
        return service.getBeforeNews(userId, cemmentId, uploadType, modelType, filePart);
    }

}
