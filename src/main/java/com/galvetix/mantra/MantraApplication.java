package com.galvetix.mantra;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.galvetix.mantra.network.HttpClientFactory;

import okhttp3.OkHttpClient;

public class MantraApplication extends Application {

  private static final String TAG = "MantraApplication";

  /**
   * Set in onCreate, so getInstance returns null until the application has been created.
   */
  private static MantraApplication instance;

  private OkHttpClient httpClient;

  public static MantraApplication getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
  }

  /**
   * The one HTTP client of the app, built on first use and shared by every service.
   */
  public synchronized OkHttpClient getHttpClient() {
    // Synchronized, so concurrent first calls still build only one client.
    if (httpClient == null) {
      httpClient = HttpClientFactory.createClient(this);
    }
    return httpClient;
  }

  /**
   * Reports that a screen was shown. Analytics is an outside service, so the screen name is only logged.
   */
  public void trackScreenView(Activity activity, String screenName) {
    Log.i(TAG, "screen: " + screenName);
  }
}
