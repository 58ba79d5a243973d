/*
 * Receives the end of one download, completed or failed, and reports it through the owning
 * DownloadService. It rewrites the service's shared notification builder, stores a status code and
 * progress in the service's fields, and then broadcasts them with the file path and tag. The
 * service's notificationBuilder, downloadCount and lastProgress are also written by the progress
 * listener, so whichever writes last wins.
 */
package com.galvetix.mantra.service;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.galvetix.mantra.R;

import java.io.File;

class DownloadCallback implements DownloadListener {

    final File file;
    final DownloadService service;
    final String fileName;
    final int notificationId;
    final String tag;

    DownloadCallback(DownloadService service, String fileName, int notificationId, File file, String tag) {
        this.service=service;
        this.fileName =fileName;
        this.notificationId =notificationId;
        this.file=file;
        this.tag=tag;
    }

    @Override
    public void onDownloadComplete() {
        service.notificationBuilder.setContentTitle("Download completed");
        service.notificationBuilder.setContentText(fileName);
        service.notificationBuilder.setSmallIcon(R.drawable.ic_download);
        service.notificationBuilder.setProgress(0, 0, false);
        service.notificationManager.notify( notificationId, service.notificationBuilder.build());
        // -1 is the status this callback broadcasts for a finished download; lastProgress goes out
        // unchanged from the last progress call.
        service.downloadCount=-1;
        service.sendBroadcastStatus(file.getAbsolutePath(),service.downloadCount,service.lastProgress,tag);
    }

    @Override
    public void onError(ANError anError) {
        // On failure the status field carries the library's error code, so receivers get the error
        // code in the same slot as the status.
        service.downloadCount=anError.getErrorCode();
        service.lastProgress=0;
        service.sendBroadcastStatus(file.getAbsolutePath(),service.downloadCount,service.lastProgress,tag);
        // Deletes the partly written mp3, then its directory.
        if(file.isDirectory())
        {
            new File(file, fileName + ".mp3").delete();
            file.delete();
        }
    }
}
