package com.galvetix.mantra.network;

import android.content.Context;

import d.I;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class HttpClientFactory {

  public static I createClient(Context context) {
    //The Cache- 50 MB for caching http responses
    File cacheDirectory = new File(context.getApplicationContext().getCacheDir(), "http");
    // 50 * 1024 * 1024 = 52,428,800 bytes, kept under the app cache directory in "http".
    d.f_2 cache = new d.f_2(cacheDirectory, 50 * 1024 * 1024);

    //Building http client with cache
    I.a_2 httpBuilder = new I.a_2();
    httpBuilder.a(cache);

    //Setting timeouts
    httpBuilder.a(2, TimeUnit.MINUTES);
    // Together with the calls around it this sets three timeouts of 2, 5 and 5 minutes.
    httpBuilder.b(5, TimeUnit.MINUTES);
    httpBuilder.c(5, TimeUnit.MINUTES);

    return httpBuilder.a();
  }
}
