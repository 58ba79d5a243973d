/*
 * Background service that downloads one meditation audio file for each queued intent and reports
 * on it through a notification and broadcasts. onHandleIntent reads the URL, file name and
 * meditation id extras, prepares a folder under external storage named after the file, and posts a
 * progress notification. It then starts a download whose progress listener and completion callback
 * receive the notification id, folder and meditation id. sendBroadcastStatus packs results into
 * the "service receiver" action under the filepath, result, progress and meditation keys that
 * DownloadReceiver reads.
 */
package com.galvetix.mantra.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;

import com.galvetix.mantra.R;

import java.io.File;
import java.util.Random;

public class DownloadService extends IntentService {
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    NotificationChannel notificationChannel;
    int downloadCount = 0;
    int lastProgress = 0;

    public DownloadService() {
        super("DownloadService");
    }

    final void sendBroadcastStatus(String path, int resultCode, int progress, String meditation) {
        Intent intent = new Intent("service receiver");
        intent.putExtra("filepath", path);
        intent.putExtra("result", resultCode);
        intent.putExtra("progress", progress);
        intent.putExtra("meditation", meditation);
        sendBroadcast(intent);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        String urlPath = intent.getStringExtra("urlpath");
        String fileName = intent.getStringExtra("filename");
        String meditation = intent.getStringExtra("meditation");
        // The file name is used as the folder name, and the download itself is saved inside that
        // folder as fileName.mp3.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mantra/" + fileName);
        // A missing folder is created; the one MeditationFragment has just made is kept.
        if (!file.exists()) {
            file.mkdir();
        }
        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        this.notificationBuilder = new NotificationCompat.Builder(this, "channel-id");
        this.notificationBuilder.setSmallIcon(R.drawable.ic_notification_small_icon).setPriority(Notification.PRIORITY_MIN).setContentTitle(getString(R.string.meditation_downloading)).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)).setContentText(fileName).setAutoCancel(true);
        // nextInt(9999) gives an id from 0 to 9998, so separate downloads usually get separate
        // notifications, though two can draw the same id.
        int notificationId = new Random().nextInt(9999);
        // Notification channels exist only from Android O onward. The builder already names
        // channel-id, which older versions ignore.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.notificationChannel = new NotificationChannel("channel-id", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            this.notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            this.notificationManager.createNotificationChannel(this.notificationChannel);
        }
        // A maximum of 100 with a starting value of 0 in determinate mode, so later updates can be
        // given as values out of 100.
        this.notificationBuilder.setProgress(100, 0, false);
        this.notificationManager.notify(notificationId, this.notificationBuilder.build());

        ANRequest downloadRequest = AndroidNetworking.download(urlPath, file.getPath(), fileName + ".mp3").build();
        downloadRequest.setDownloadProgressListener(new DownloadProgressListener(this, notificationId, fileName, file, meditation));

        downloadRequest.startDownload(new DownloadCallback(this, fileName, notificationId, file, meditation));
    }
}
