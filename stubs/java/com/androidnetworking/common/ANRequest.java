// Stand-in for com.androidnetworking.common.ANRequest (Fast Android Networking), which no public registry
// serves. A download is handed to OkHttp 3 and streamed to its file on OkHttp's worker thread; progress
// and the outcome are delivered on the main looper.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs file downloads only, through one OkHttpClient shared by all requests. The library's other
 * request kinds are absent from this stub, as are its builder options such as tags, priority and
 * headers.
 */
public class ANRequest {
  /** Progress is reported at most this often, besides the last chunk. */
  private static final long PROGRESS_INTERVAL_NANOS = 100_000_000L;
  private static OkHttpClient client;

  private final String url;
  private final String dirPath;
  private final String fileName;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private DownloadProgressListener progressListener;

  ANRequest(DownloadBuilder builder) {
    this.url = builder.url;
    this.dirPath = builder.dirPath;
    this.fileName = builder.fileName;
  }

  /**
   * The client is made on first use, so this stub needs no AndroidNetworking.initialize call,
   * which the library requires before any request.
   */
  private static synchronized OkHttpClient getClient() {
    if (client == null) {
      client = new OkHttpClient();
    }
    return client;
  }

  public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
    this.progressListener = listener;
    return this;
  }

  /**
   * Sends the request. The body is written to dirPath/fileName (the folder is made if missing); a
   * non-2xx status or a failed transfer ends in onError.
   */
  public void startDownload(final DownloadListener listener) {
    Request request;
    try {
      request = new Request.Builder().url(url).build();
    } catch (IllegalArgumentException e) {
      deliverError(listener, new ANError(e));
      return;
    }
    getClient().newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        deliverError(listener, new ANError(e));
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          if (!response.isSuccessful()) {
            deliverError(listener, new ANError(response.code(), "HTTP " + response.code()));
            return;
          }
          saveBody(response.body());
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              listener.onDownloadComplete();
            }
          });
        } catch (IOException e) {
          deliverError(listener, new ANError(e));
        } finally {
          response.close();
        }
      }
    });
  }

  private void saveBody(ResponseBody body) throws IOException {
    File dir = new File(dirPath);
    if (!dir.isDirectory() && !dir.mkdirs()) {
      throw new IOException("cannot create " + dir);
    }
    long total = body.contentLength();
    long done = 0;
    long reported = 0;
    long lastReportNanos = System.nanoTime();
    byte[] buffer = new byte[8192];
    InputStream in = body.byteStream();
    OutputStream out = new FileOutputStream(new File(dir, fileName));
    try {
      for (int n; (n = in.read(buffer)) != -1; ) {
        out.write(buffer, 0, n);
        done += n;
        long now = System.nanoTime();
        if (done == total || now - lastReportNanos >= PROGRESS_INTERVAL_NANOS) {
          lastReportNanos = now;
          reported = done;
          postProgress(done, total);
        }
      }
    } finally {
      out.close();
    }
    if (reported != done) {
      postProgress(done, total);
    }
  }

  private void postProgress(final long bytesDownloaded, final long totalBytes) {
    final DownloadProgressListener listener = progressListener;
    if (listener == null) {
      return;
    }
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        listener.onProgress(bytesDownloaded, totalBytes);
      }
    });
  }

  private void deliverError(final DownloadListener listener, final ANError error) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        listener.onError(error);
      }
    });
  }

  /**
   * Holds what a download needs until build().
   */
  public static class DownloadBuilder {
    private final String url;
    private final String dirPath;
    private final String fileName;

    public DownloadBuilder(String url, String dirPath, String fileName) {
      this.url = url;
      this.dirPath = dirPath;
      this.fileName = fileName;
    }

    public ANRequest build() {
      return new ANRequest(this);
    }
  }
}
