package com.evvevia.retrofit;

import com.evvevia.models.ResponseBaseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Both calls post user_id and token as form fields and differ only in path; {key} is the user id.
 */
public interface WebService {
    @FormUrlEncoded
    @POST("updateToken/{key}")
    Call<ResponseBaseModel> updateToken(@Path("key") String key, @Field("user_id") String user_id, @Field("token") String token);

    @FormUrlEncoded
    @POST("updateToken_teacher/{key}")
    Call<ResponseBaseModel> updateToken_teacher(@Path("key") String key, @Field("user_id") String user_id, @Field("token") String token);

}
