// Stand-in for com.androidnetworking.interfaces.DownloadProgressListener (Fast Android Networking), which no
// public registry serves. Called on the main thread while a download streams; totalBytes is -1 when the
// server sends no length.
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {

  void onProgress(long bytesDownloaded, long totalBytes);
}
