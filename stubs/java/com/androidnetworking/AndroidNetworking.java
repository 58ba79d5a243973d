// Stand-in for com.androidnetworking.AndroidNetworking (Fast Android Networking), which no public registry
// serves. Only file downloads, handed to OkHttp 3 by ANRequest.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

  private AndroidNetworking() {
  }

  /**
   * Starts building a download of url into the file fileName inside the folder dirPath.
   */
  public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
    return new ANRequest.DownloadBuilder(url, dirPath, fileName);
  }
}
