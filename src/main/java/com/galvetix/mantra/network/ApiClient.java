package com.galvetix.mantra.network;

import com.galvetix.mantra.MantraApplication;

import h.a.a.h_2;
import h.x;

public class ApiClient {

  private ApiClient() {
  }

  /**
   * Returns a new ApiClient on every call rather than a shared instance.
   */
  public static ApiClient getInstance() {
    return new ApiClient();
  }

  /**
   * Builds a fresh client each time; the HTTP client itself comes from the application object and
   * is shared.
   */
  private x buildRetrofit() {

    x.a_2 retrofitBuilder = new x.a_2();

    //Setting the base url
    retrofitBuilder.a("https://hrms.example/api/visitorApp/");

    //Setting http client with cache & timeouts
    retrofitBuilder.a(MantraApplication.getInstance().getHttpClient());

    //Adding the converter factory
    retrofitBuilder.a(h.b.a.a_2.a());

    //Adding the call adapter factory
    retrofitBuilder.a(h_2.a());

    return retrofitBuilder.a();
  }

  public <S> S createService(Class<S> serviceClass) {
    // Each service gets its own builder result, so services built here share no state except the
    // HTTP client.
    return buildRetrofit().a(serviceClass);
  }
}
