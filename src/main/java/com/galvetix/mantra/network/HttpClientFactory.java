/*
 * Builds an OkHttpClient with a 50 MB response cache under the app's cache directory and long
 * timeouts: 2 minutes to connect and 5 each to read and to write.
 */
package com.galvetix.mantra.network;

import android.content.Context;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class HttpClientFactory {

  public static OkHttpClient createClient(Context context) {
    //The Cache- 50 MB for caching http responses
    File cacheDirectory = new File(context.getApplicationContext().getCacheDir(), "http");
    // 50 * 1024 * 1024 = 52,428,800 bytes, the cache's maximum size.
    Cache cache = new Cache(cacheDirectory, 50 * 1024 * 1024);

    //Building http client with cache
    OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
    httpBuilder.cache(cache);

    //Setting timeouts
    httpBuilder.connectTimeout(2, TimeUnit.MINUTES);
    // OkHttp applies the read and write timeouts to each I/O operation, not to the whole call.
    httpBuilder.readTimeout(5, TimeUnit.MINUTES);
    httpBuilder.writeTimeout(5, TimeUnit.MINUTES);

    return httpBuilder.build();
  }
}
