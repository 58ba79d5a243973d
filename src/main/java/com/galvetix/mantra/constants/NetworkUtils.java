package com.galvetix.mantra.constants;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

    // A null active network means the device is offline.
    return activeNetworkInfo != null
        && activeNetworkInfo.isConnectedOrConnecting()
        && connectivityManager.getActiveNetworkInfo().isAvailable()
        && connectivityManager.getActiveNetworkInfo().isConnected();
  }
}
