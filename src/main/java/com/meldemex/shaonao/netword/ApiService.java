/*
 * Declares the server endpoints as Retrofit methods that return RxJava Observables; a request is
 * sent only when subscribed, and every answer is wrapped in ResponseDataBaseBean. Form-encoded
 * POSTs carry their fields in the body, and GETs carry theirs as query parameters. Callers choose
 * threads with subscribeOn and observeOn.
 */
package com.meldemex.shaonao.netword;

import com.meldemex.shaonao.bean.ResponseDataBaseBean;
import com.meldemex.shaonao.newactivity.bean.CateGoryBean;
import com.meldemex.shaonao.newactivity.bean.NewLoginBean;
import com.meldemex.shaonao.newactivity.bean.ShortPlayListBean;
import com.meldemex.shaonao.newactivity.bean.SignConfigBean;
import com.meldemex.shaonao.newactivity.bean.SysConfigBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.ArrayList;
import java.util.List;

/**
 * The app server's endpoints. RetrofitManager adds the stored token to every request.
 */
public interface ApiService {
	@GET("api/sysconfig")
	Observable<ResponseDataBaseBean<SysConfigBean>> getSysConfig();

	@FormUrlEncoded
	@POST("api/login")
	Observable<ResponseDataBaseBean<NewLoginBean>> login(@Field("mobile") String mobile, @Field("password") String password);

	@FormUrlEncoded
	@POST("api/userinfo")
	Observable<ResponseDataBaseBean<NewLoginBean>> getUserInfo(@Field("token") String token);

	@GET("api/history")
	Observable<ResponseDataBaseBean<ShortPlayListBean>> getHistory(@Query("page") String page);

	@GET("api/signconfig")
	Observable<ResponseDataBaseBean<List<SignConfigBean>>> getSignConfig();

	@GET("api/category")
	Observable<ResponseDataBaseBean<ArrayList<CateGoryBean>>> getCategory();

	@GET("api/dramas")
	Observable<ResponseDataBaseBean<ShortPlayListBean>> getDramas(@Query("category_id") int categoryId);

	@FormUrlEncoded
	@POST("api/record_error")
	Observable<ResponseDataBaseBean<Object>> recordError(@Field("msg") String msg);
}
