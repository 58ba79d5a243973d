/*
 * Retrofit API definition with one GET of mantryappList, relative to the base URL, that emits the
 * response body as a Gson JsonObject.
 */
package com.galvetix.mantra.network;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface MantraService {

  //  /mantryappList

  @GET("mantryappList") Observable<JsonObject> getMantraApps();

}
