/*
 * Builds one Retrofit ApiService for a server address and hands it out through getInstance. An
 * OkHttp interceptor reads the token from LocalDataConfigImpl as each request is sent, so a login
 * or resetToken affects the next request without a rebuild. LocalDataConfigImpl.init must run
 * before the first request, or the interceptor has no store to read.
 */
package com.meldemex.shaonao.netword;

import com.meldemex.shaonao.utils.LocalDataConfigImpl;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the ApiService of the app server. The server's address is the one setting
 * "shaonao.server" (a system property), by default the stand-in server on this machine.
 */
public class RetrofitManager {
	private static RetrofitManager instance;
	private final String baseUrl;
	private final ApiService apiService;

	private RetrofitManager(String baseUrl) {
		this.baseUrl = baseUrl;
		OkHttpClient client = new OkHttpClient.Builder()
				.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
						.header("token", LocalDataConfigImpl.getLocalDataConfigImpl().getString("token", ""))
						.build()))
				.build();
		apiService = new Retrofit.Builder()
				.baseUrl(baseUrl)
				.client(client)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build()
				.create(ApiService.class);
	}

	/**
	 * Built again when the server setting has changed since the last call.
	 */
	public static synchronized RetrofitManager getInstance() {
		// Retrofit rejects a base URL that does not end in a slash, so the property value must
		// keep it.
		String url = System.getProperty("shaonao.server", "http://127.0.0.1:8360/");
		if (instance == null || !instance.baseUrl.equals(url)) {
			instance = new RetrofitManager(url);
		}
		return instance;
	}

	public ApiService getApiService() {
		return apiService;
	}

	/**
	 * Forgets the stored token, so later requests go out as a guest's.
	 */
	public void resetToken() {
		// The header is still sent afterwards, with an empty value.
		LocalDataConfigImpl.getLocalDataConfigImpl().setString("token", "");
	}
}
