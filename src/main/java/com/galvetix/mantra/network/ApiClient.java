/*
 * Creates Retrofit service proxies for the API. Each getInstance returns a new ApiClient and each
 * createService builds a new Retrofit. That Retrofit shares the application's OkHttpClient and
 * uses Gson conversion and RxJava2 call adapters.
 */
package com.galvetix.mantra.network;

import com.galvetix.mantra.MantraApplication;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

  private ApiClient() {
  }

  public static ApiClient getInstance() {
    return new ApiClient();
  }

  private Retrofit buildRetrofit() {

    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

    //Setting the base url
    retrofitBuilder.baseUrl(System.getProperty("mantra.api.base", "https://hrms.example/api/visitorApp/"));

    //Setting http client with cache & timeouts
    retrofitBuilder.client(MantraApplication.getInstance().getHttpClient());

    //Adding the converter factory
    retrofitBuilder.addConverterFactory(GsonConverterFactory.create());

    //Adding the call adapter factory
    retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

    return retrofitBuilder.build();
  }

  public <S> S createService(Class<S> serviceClass) {
    // Builds a new Retrofit on every call rather than caching one.
    return buildRetrofit().create(serviceClass);
  }
}
