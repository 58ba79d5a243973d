// Stand-in for com.androidnetworking.interfaces.DownloadListener (Fast Android Networking), which no public
// registry serves. Called on the main thread once a download ends.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface DownloadListener {

  void onDownloadComplete();

  void onError(ANError anError);
}
