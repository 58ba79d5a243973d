/*
 * Turns each progress report of one download into a notification update and a status broadcast
 * through the owning DownloadService. It writes into the same shared builder and status fields
 * that DownloadCallback uses, and at 100 percent it already switches the notification to its
 * completed form.
 */
package com.galvetix.mantra.service;

import com.galvetix.mantra.R;

import java.io.File;

class DownloadProgressListener implements com.androidnetworking.interfaces.DownloadProgressListener {
    final String fileName;
    final File file;
    final DownloadService service;
    final int notificationId;
    final String tag;

    DownloadProgressListener(DownloadService downloadService, int notificationId, String fileName, File file, String tag) {
     this.service= downloadService;
     this.notificationId=notificationId;
     this.fileName=fileName;
     this.file=file;
     this.tag=tag;
    }

    @Override
    public void onProgress(long bytesDownloaded, long totalBytes) {
        // The percentage is computed in float and truncated, so 512 of 1024 bytes gives 50. If
        // totalBytes is 0 or unknown, it stays 0.
        service.notificationBuilder
                .setProgress(100, totalBytes > 0 ? (int) ((float) bytesDownloaded / totalBytes * 100) : 0, false);
        service.notificationManager.notify(notificationId, service.notificationBuilder.build());

        // Uses the same formula as the notification, so the broadcast and the bar agree; 999 of
        // 1000 bytes gives 99, so only a full download reaches 100.
        service.lastProgress=totalBytes > 0 ? (int) ((float) bytesDownloaded / totalBytes * 100) : 0;
        if(service.lastProgress ==100)
        {
            service.notificationBuilder.setContentTitle("Download completed");
            service.notificationBuilder.setContentText(fileName);
            service.notificationBuilder.setSmallIcon(R.drawable.ic_download);
            service.notificationBuilder.setProgress(0, 0, false);
            service.notificationManager.notify( notificationId, service.notificationBuilder.build());
        }
        // 101 is the status sent with every progress call, including the one at 100 percent.
        service.downloadCount =101;
        service.sendBroadcastStatus(file.getAbsolutePath(),service.downloadCount,service.lastProgress,tag);
    }
}
