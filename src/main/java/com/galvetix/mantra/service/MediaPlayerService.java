/*
 * Runs mantra playback as a started service. Callers send it action intents built by its static
 * create methods, and onStartCommand updates the shared list and position; for play, previous and
 * next, it hands the chosen mantra to the PlayerManager singleton. PlayerManager's playback
 * callbacks then redraw one custom notification and announce each state through
 * LocalBroadcastManager, entering the foreground on Play and leaving it otherwise. mantraList and
 * mantraPosition persist between intents, so previous and next depend on a position set earlier. A
 * static meditation countdown is driven the same way and broadcasts remaining and elapsed time
 * each second.
 */
package com.galvetix.mantra.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;

import com.galvetix.mantra.R;
import com.galvetix.mantra.activity.HomeActivity;
import com.galvetix.mantra.constants.PreferenceManager;
import com.galvetix.mantra.customview.TickingCountDownTimer;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.player.PlayerManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class MediaPlayerService extends Service implements PlayerManager.PlaybackListener{

    /**
     * Extra keys and action strings shared with senders and receivers; a receiver must register
     * for the exact action string, such as "CurrentListAndPosition", to get the matching
     * broadcast.
     */
    public static String mantraListExtra = "MantraList";
    public static String reminderListAndPositionAction = "ReminderListAndPosition";
    public static String mantraPositionExtra = "MantraPosition";
    private static String playPauseAction = "PlayPause";
    private static String meditationTimeExtra = "MeditationTime";
    private static String countDownTimerStateExtra = "CountDownTimerCHANGE";
    private static String countDownTimerAction = "CountDownTimer";
    private static String previousAction = "Previous";
    private static String nextAction = "Next";
    private static String shuffleAction = "Shuffle";
    public static String currentListAndPositionAction="CurrentListAndPosition";
    public static String isPlayingExtra="IsPlaying";
    public static String meditationTimerAction = "MeditationTimer";
    public static String startMeditationTimeExtra = "StartMeditationTime";
    public static String endMeditationTimeExtra = "EndMeditationTime";
    public static String progressPercentExtra = "ProgressPercente";
    public static String imageVisibilityExtra = "ImageVisibilty";
    public static String imageTagExtra = "ImageTag";
    public static String countDownTimerMethodExtra = "CountDownTimerMethod";
    /**
     * Static, so it outlives a single command; startMeditationTimer replaces it and
     * controlCountDownTimer acts only once it is set.
     */
    public static TickingCountDownTimer meditationTimer;
    /**
     * Fixed id for the playback notification, so each post replaces the previous one instead of
     * stacking.
     */
    private int notificationId = 8893;
    /**
     * Id of the latest reminder notification, kept so onTaskRemoved can cancel it.
     */
    int reminderNotificationId;
    private PlayerManager mantraPlayer;
    /**
     * Current playlist and index, overwritten by intents that carry them and read by the
     * notification builder and the playback callbacks.
     */
    private ArrayList<Mantra> mantraList;
    private int mantraPosition;


    public MediaPlayerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound; every command arrives
        // as an intent.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The same PlayerManager instance serves every command, so play, stop and isPlaying all
        // refer to one player.
        mantraPlayer=PlayerManager.getInstance(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Play, previous and next fall through to the play call at the end, and every other branch
        // returns early. An unmatched action is ignored.
        String action = intent.getAction();
        Bundle data = intent.getExtras();
        boolean isShuffle;
        // Read once per command; when it is set, previous and next replace their computed
        // neighbour with a random index.
        isShuffle = PreferenceManager.getInstance(MediaPlayerService.this).getBoolean("isShuffle",false);
        if(action.equals(playPauseAction)){
            mantraList = data.getParcelableArrayList(mantraListExtra);
            mantraPosition = data.getInt(mantraPositionExtra);
        }else if(action.equals(previousAction)){
            boolean isPlayAll = PreferenceManager.getInstance(MediaPlayerService.this).getBoolean("isPlayFromHome", true);
            mantraList = data.getParcelableArrayList(mantraListExtra);
            // Wraps backward: with five mantras, position 0 becomes 4 and position 3 becomes 2.
            // The position comes from the field because the previous intent carries only the list.
            mantraPosition = (mantraPosition == 0 ? mantraList.size() : mantraPosition) - 1;
            if(isShuffle){
                mantraPosition = pickRandomPosition();
            }
            boolean isFromHome = PreferenceManager.getInstance(MediaPlayerService.this).getBoolean("isFromHome",false);
            int repeatCount = PreferenceManager.getInstance(MediaPlayerService.this).getInt("MANTRA_REPEAT_COUNT",1);
            // With these settings nothing is played. The UI gets the current list and position,
            // and the notification shows the stopped state.
            if(isFromHome && repeatCount==0 && !isPlayAll){
                broadcastCurrentListAndPosition();
                showNotification(mantraList, "Stop", mantraList.get(mantraPosition),android.R.drawable.ic_media_play, false);
                return START_NOT_STICKY;
            }

        }else if(action.equals(nextAction)){
            Log.d("MediaPlayerService", "ACTION_NEXT");
            mantraList = data.getParcelableArrayList(mantraListExtra);
            // Wraps forward: with five mantras, position 4 returns to 0; any other position
            // advances by one.
            if(mantraPosition == (mantraList.size()-1)){
                mantraPosition = 0;
            }else{
                mantraPosition = mantraPosition + 1;
            }
            if(isShuffle){
                mantraPosition = pickRandomPosition();
            }
            boolean isFromHome = PreferenceManager.getInstance(MediaPlayerService.this).getBoolean("isFromHome",false);
            int repeatCount = PreferenceManager.getInstance(MediaPlayerService.this).getInt("MANTRA_REPEAT_COUNT",1);
            boolean isPlayAll = PreferenceManager.getInstance(MediaPlayerService.this).getBoolean("isPlayFromHome", true);
            // The same stop-without-playing case as for previous, plus a short toast.
            if(isFromHome && repeatCount==0 && !isPlayAll){
                Toast.makeText(this, "Select Times", Toast.LENGTH_SHORT).show();
                broadcastCurrentListAndPosition();
                showNotification(mantraList, "Stop", mantraList.get(mantraPosition),android.R.drawable.ic_media_play, false);
                return START_NOT_STICKY;
            }

        }else if (action.equals(reminderListAndPositionAction)) {
            // A reminder shows its own notification and the pause-state playback notification and
            // announces a "Reminder" event, but it does not start the player here.
            mantraList = data.getParcelableArrayList(mantraListExtra);
            mantraPosition = data.getInt(mantraPositionExtra);
            showReminderNotification(mantraList.get(mantraPosition));
            broadcastCurrentListAndPosition();
            showNotification(mantraList, "Pause", mantraList.get(mantraPosition),android.R.drawable.ic_media_pause, false);
            broadcastPlaybackEvent("Reminder",mantraList.get(mantraPosition));

            return START_NOT_STICKY;
        }else if (action.equals(currentListAndPositionAction)){
            // Only reports state; the list and position are left as they are.
            broadcastCurrentListAndPosition();
            return START_NOT_STICKY;
        } else if(action.equals(shuffleAction)){
            // Only replaces the list; the position and current playback are unchanged.
            mantraList = data.getParcelableArrayList(mantraListExtra);
            return START_NOT_STICKY;
        } else if(action.equals("Stop")){
            // Stop takes its list and position from the intent, so the stopped notification names
            // the right mantra.
            mantraList = data.getParcelableArrayList(mantraListExtra);
            mantraPosition = data.getInt(mantraPositionExtra);
            mantraPlayer.stop();
            broadcastPlaybackEvent("Stop",mantraList.get(mantraPosition));
            showNotification(mantraList, "Stop", mantraList.get(mantraPosition),android.R.drawable.ic_media_play, false);
            return START_NOT_STICKY;
        } else if(action.equals(meditationTimerAction)){
             // A new duration restarts the countdown from scratch; see startMeditationTimer.
             startMeditationTimer(data.getLong(meditationTimeExtra));
             return START_NOT_STICKY;
        }else if(action.equals(countDownTimerAction)){
            controlCountDownTimer(data.getInt(countDownTimerStateExtra));
            return START_NOT_STICKY;
        }else{
            return START_NOT_STICKY;
        }
        // Reached only from play, previous and next, with mantraPosition already chosen; the
        // player reports back through the listener callbacks below.
        mantraPlayer.play(mantraList.get(mantraPosition));
        return START_NOT_STICKY;
    }

    /**
     * Maps codes 1 to 4 to start, pause, resume and cancel. Any other code, or no timer yet, does
     * nothing.
     */
    private void controlCountDownTimer(int state) {
        if (meditationTimer != null) {
            switch (state) {
                case 1:
                    meditationTimer.start();
                    Log.d("MediaPlayerService", "counter start");
                    break;
                case 2:
                    meditationTimer.pause();
                    Log.d("MediaPlayerService", "counter pause");
                    break;
                case 3:
                    meditationTimer.resume();
                    Log.d("MediaPlayerService", "counter resume");
                    break;
                case 4:
                    meditationTimer.cancel();
                    // Resets the receiver's display to 00:00 on both sides, with zero progress and
                    // all three flags at 0.
                    broadcastCountDownTimerAndProgress("00:00", "00:00", 0, 0, 0, 0);
                    Log.d("MediaPlayerService", "counter cancel");
                    break;

            }
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the app's task is removed, only the most recent reminder notification is cancelled;
        // the playback notification is left alone.
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(reminderNotificationId);
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Returns any index from 0 to size-1 inclusive: for four mantras, nextInt(4) gives 0 to 3. It
     * may return the current position again. The list must not be empty, because nextInt(0)
     * throws.
     */
    private int pickRandomPosition() {
        Random random = new Random();
        int min = 0;
        int max = mantraList.size() - 1;
        return random.nextInt((max - min) + 1) + min;
    }

    private void broadcastCurrentListAndPosition() {
        android.util.Log.d("MediaPlayerService", "broadcastCurrentListAndPosition() called");
        Intent intent = new Intent(currentListAndPositionAction);
        Bundle data = new Bundle();
        data.putParcelableArrayList(mantraListExtra,mantraList);
        data.putInt(mantraPositionExtra, mantraPosition);
        // Sent as the string "Play" or "Pause", read from the player at the moment of the
        // broadcast.
        data.putString(isPlayingExtra, mantraPlayer.isPlaying() ? "Play" : "Pause");
        android.util.Log.d("MediaPlayerService","action:"+(mantraPlayer.isPlaying() ? "Play" : "Pause"));
        intent.putExtras(data);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void broadcastPlaybackEvent(String action, Mantra mantra) {
        Log.d("MediaPlayerService", "broadcastPlaybackEvent() called with: action = [" + action + "], mantra = [" + mantra + "]");
        // The event name itself is the broadcast action, so receivers subscribe per event, for
        // example "Pause" or "showAdvertisement".
        Intent intent = new Intent(action);
        Bundle data = new Bundle();
        data.putParcelable("Mantra", mantra);
        if(action.equalsIgnoreCase("Play")) {
            // Only Play events carry an index, found with indexOf in the current list; it is -1 if
            // the mantra is not in that list.
            data.putInt(mantraPositionExtra, mantraList.indexOf(mantra));
        }
        intent.putExtras(data);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Picks the artwork source from the audio path. "storage" uses the app icon (source
     * 1), "Online" loads asynchronously (source 2), and anything else is read as an asset path
     * (source 3).
     */
    private void showNotification(ArrayList<Mantra> mantraList, String action, Mantra mantra, int playPauseIcon, boolean isOnGoing) {

        if(mantra.getAudioPath().contains("storage")) {
            postNotification(mantraList, action, mantra, playPauseIcon, isOnGoing, BitmapFactory.decodeResource(getResources(),R.drawable.ic_notification_small_icon),1);
        }else if(mantra.getAudioPath().contains("Online")){
            // Online artwork arrives later through NotificationBitmapTarget, which posts the
            // notification itself; nothing is posted on this path right away.
            BitmapTypeRequest<String> bitmapRequest = Glide.with(getApplicationContext())
                    .load(mantra.getImagePath())
                    .asBitmap();
            bitmapRequest.centerCrop();
            bitmapRequest.into(new NotificationBitmapTarget(this,mantraList, action, mantra, playPauseIcon, isOnGoing));
        }else{
            postNotification(mantraList, action, mantra, playPauseIcon, isOnGoing, loadAssetBitmap(mantra.getImagePath()),3);
        }
    }

    /**
     * Package-visible so NotificationBitmapTarget can post once its bitmap is ready. Every state
     * is posted under the same id. Only "Play" makes the service foreground; every other action
     * calls stopForeground(false), which drops foreground status but keeps the notification on
     * screen.
     */
    final void postNotification(ArrayList<Mantra> mantraList, String action, Mantra mantra, int playPauseIcon, boolean isOnGoing, Bitmap bitmap, int bitmapLocationFrom) {
        Notification notification =  buildNotification(mantraList,  mantra, playPauseIcon, isOnGoing, bitmap, bitmapLocationFrom);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(notificationId,notification);
        if(action.equals("Play")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created again on each Play; creating a channel with an id that
                // already exists does not add a second one.
                NotificationChannel channel = new NotificationChannel("channel-id", getApplicationContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                mNotificationManager.createNotificationChannel(channel);
            }

            this.startForeground(notificationId,notification);
        } else{
            stopForeground(false);
        }
    }

    private Notification buildNotification(ArrayList<Mantra> mantraList, Mantra mantra, int playPauseIcon, boolean isOnGoing, Bitmap bitmap, int bitmapLocationFrom) {
        Log.d("MediaPlayerService", "generateNotification");
        // Tapping the notification reopens HomeActivity in a fresh task, with the list and the
        // mantra's index.
        Intent activityIntent = new Intent(this, HomeActivity.class);
        Bundle data = new Bundle();
        data.putParcelableArrayList(mantraListExtra,mantraList);
        data.putInt(mantraPositionExtra, mantraList.indexOf(mantra));
        activityIntent.putExtras(data);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingActivityIntent = PendingIntent.getActivity(this, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // All three service intents use request code 0 but differ in action, so they stay separate
        // PendingIntents. FLAG_UPDATE_CURRENT puts the newest extras into each one on every
        // rebuild.
        PendingIntent pendingPreviousIntent = PendingIntent.getService(this,0, createPreviousIntent(this,mantraList),PendingIntent.FLAG_UPDATE_CURRENT);
        // Play/pause uses a copy of the service's own list and its stored position, not the list
        // passed in.
        PendingIntent pendingPlayPauseIntent = PendingIntent.getService(this,0, createPlayIntent(this, new ArrayList<Mantra>(this.mantraList),mantraPosition),PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingNextIntent = PendingIntent.getService(this,0, createNextIntent(this,mantraList),PendingIntent.FLAG_UPDATE_CURRENT);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        RemoteViews notificationLayout = new RemoteViews(this.getApplication().getPackageName(), R.layout.custom_notification_layout);
        notificationLayout.setTextViewText(R.id.tv_custom_notification_title,mantra.getName());
        // Mantras stored on the device get no visible previous or next buttons, although their
        // click targets are still set below.
        if(mantra.getAudioPath().contains("storage")){
            notificationLayout.setViewVisibility(R.id.iv_custom_notification_next, View.INVISIBLE);
            notificationLayout.setViewVisibility(R.id.iv_custom_notification_previous,View.INVISIBLE);
        } else {
            notificationLayout.setViewVisibility(R.id.iv_custom_notification_next, View.VISIBLE);
            notificationLayout.setViewVisibility(R.id.iv_custom_notification_previous,View.VISIBLE);
        }
        notificationLayout.setOnClickPendingIntent(R.id.iv_custom_notification_next,pendingNextIntent);
        notificationLayout.setOnClickPendingIntent(R.id.iv_custom_notification_previous,pendingPreviousIntent);
        notificationLayout.setImageViewResource(R.id.iv_custom_notification_play_pause,playPauseIcon);
        notificationLayout.setOnClickPendingIntent(R.id.iv_custom_notification_play_pause,pendingPlayPauseIntent);
        notificationLayout.setImageViewBitmap(R.id.iv_custom_notification_image,bitmap);
        NotificationCompat.Builder  notificationBuilder = new NotificationCompat.Builder(this, "channel-id");
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_small_icon);
        notificationBuilder.setContentIntent(pendingActivityIntent);
        notificationBuilder.setOngoing(isOnGoing);
        notificationBuilder.setPriority(Notification.PRIORITY_MIN);
        notificationBuilder.setContent(notificationLayout);
        return notificationBuilder.build();
    }

    /**
     * Opens an asset. If it cannot be opened, the stream stays null and decoding it gives a null
     * bitmap. An opened stream is closed once decoded.
     */
    private Bitmap loadAssetBitmap(String imagePath){
        AssetManager assets = this.getAssets();
        InputStream istr = null;
        try {
            istr = assets.open(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        if (istr != null) {
            try {
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }



    private void showReminderNotification(Mantra mantra) {

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "channel-id");
        mBuilder.setSmallIcon(R.drawable.ic_notification_small_icon);
        mBuilder.setPriority(Notification.PRIORITY_MIN);
        mBuilder.setContentTitle(getString(R.string.str_mantra_reminder));
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
        mBuilder.setContentText("Reminder : " + mantra.getName());
        mBuilder.setAutoCancel(true);
        // Each reminder gets a new random id from 0 to 9998, so reminders usually do not replace
        // one another; the field keeps only the latest id.
        reminderNotificationId = new Random().nextInt(9999);
        if (mNotificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("channel-id", getApplicationContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                mNotificationManager.createNotificationChannel(channel);
            }
            mNotificationManager.notify(reminderNotificationId, mBuilder.build());
            PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
            // When the screen is off, a full wake lock turns it on and a partial one keeps the CPU
            // running. Both are acquired with a 5000 ms timeout, so they release themselves.
            boolean isScreenOn = pm.isScreenOn();

            if (false == isScreenOn) {
                @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MyLock");
                wl.acquire(5000);
                @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl_cpu = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock");
                wl_cpu.acquire(5000);
            }
        }
    }

    /**
     * Any running timer is cancelled first, so only one countdown broadcasts at a time. Each
     * one-second tick sends remaining and elapsed time as mm:ss, plus the elapsed percent. For
     * example, a 90000 ms timer with 65000 ms left shows 01:05 remaining and 00:25 elapsed, with
     * percent 100 - 6500000/90000 = 100 - 72 = 28.
     */
    public void startMeditationTimer(long timeInMilliseconds) {
        if(meditationTimer != null){
            meditationTimer.cancel();
        }
        long millisPerSecond = 1000;
        meditationTimer = new TickingCountDownTimer(timeInMilliseconds, millisPerSecond) {
            @Override
            public void onTick(long millisUntilFinished) {
                long durationInSecond = millisUntilFinished / millisPerSecond;
                long minutes = durationInSecond / 60;
                // Minutes are padded only when they are below 10, so 125 minutes shows as 125 and
                // is never rolled into hours.
                int seconds = (int) (durationInSecond % 60);
                long endMinutes = (timeInMilliseconds - millisUntilFinished) / millisPerSecond / 60;
                int endSeconds = (int) ((timeInMilliseconds - millisUntilFinished) / millisPerSecond % 60);
                millisLeft = millisUntilFinished;
                Log.d("time", "startTime: " + (minutes <= 9 ? "0" + minutes : minutes) + ":" + (seconds <= 9 ? "0" + seconds : seconds) + " endTime: " + (endMinutes <= 9 ? "0" + endMinutes : endMinutes) + ":" + (endSeconds <= 9 ? "0" + endSeconds : endSeconds));
                // The three trailing 1s fill the image visibility, image tag and timer state
                // extras while counting; cancel and finish send 0 in each.
                broadcastCountDownTimerAndProgress((minutes <= 9 ? "0" + minutes : minutes) + ":" + (seconds <= 9 ? "0" + seconds : seconds), (endMinutes <= 9 ? "0" + endMinutes : endMinutes) + ":" + (endSeconds <= 9 ? "0" + endSeconds : endSeconds), 100 - (int) ((millisUntilFinished * 100L) / timeInMilliseconds), 1, 1, 1);

            }

            @Override
            public void onFinish() {
                long durationInSecond = timeInMilliseconds / millisPerSecond;
                long minutes = durationInSecond / 60;
                int seconds = (int) (durationInSecond % 60);
                // On finish, the start slot reads 00:00 and the end slot shows the full duration;
                // for example, 600000 ms gives 10:00.
                broadcastCountDownTimerAndProgress("00:00", (minutes <= 9 ? "0" + minutes : minutes) + ":" + (seconds <= 9 ? "0" + seconds : seconds), 0, 0, 0, 0);
            }
        };
        meditationTimer.start();
    }

    /**
     * Packs both time strings, the percent and the three flags into one meditationTimerAction
     * broadcast; the values are passed through without checks.
     */
    private void broadcastCountDownTimerAndProgress(String startTime, String endTime, int progressPercent, int imageVisibility, int tagImage, int stateCountDownTimer) {
        android.util.Log.d("MediaPlayerService", "broadcastCountDownTimerAndProgress() called");
        Intent intent = new Intent(meditationTimerAction);
        Bundle data = new Bundle();
        data.putString(startMeditationTimeExtra, startTime);
        data.putString(endMeditationTimeExtra, endTime);
        data.putInt(progressPercentExtra, progressPercent);
        data.putInt(imageVisibilityExtra, imageVisibility);
        data.putInt(imageTagExtra, tagImage);
        data.putInt(countDownTimerMethodExtra, stateCountDownTimer);
        intent.putExtras(data);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * type should be one of the codes 1 to 4 that controlCountDownTimer acts on; any other value
     * is ignored there.
     */
    public static Intent createCountDownTimerIntent(Context context, int type) {
        Bundle data = new Bundle();
        data.putInt(countDownTimerStateExtra, type);
        Intent intent = new Intent(context, MediaPlayerService.class);
        intent.setAction(countDownTimerAction);
        intent.putExtras(data);
        return intent;
    }

    /**
     * lastMantraPosition must be a valid index into mantraList, because the Stop branch reads that
     * entry.
     */
    public static Intent createStopIntent(Context context, ArrayList<Mantra> mantraList, int lastMantraPosition) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(mantraListExtra, mantraList);
        bundle.putInt(mantraPositionExtra, lastMantraPosition);
        Intent intent = new Intent(context, MediaPlayerService.class);
        intent.setAction("Stop");
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent createMeditationTimerIntent(Context context, long timeInMilliseconds) {
        Bundle data = new Bundle();
        data.putLong(meditationTimeExtra, timeInMilliseconds);
        Intent intent = new Intent(context, MediaPlayerService.class);
        intent.setAction(meditationTimerAction);
        intent.putExtras(data);
        return intent;
    }

    public static Intent createPlayIntent(Context context, ArrayList<Mantra> mantraList, int mantraPosition) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(MediaPlayerService.mantraListExtra,mantraList);
        bundle.putInt(MediaPlayerService.mantraPositionExtra,mantraPosition);
        Intent intent = new Intent(context, MediaPlayerService.class);
        intent.setAction(MediaPlayerService.playPauseAction);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Builds the same intent as createPlayIntent; both use the play/pause action.
     */
    public static Intent createPlayPauseIntent(Context context, ArrayList<Mantra> mantraList, int mantraPosition) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(MediaPlayerService.mantraListExtra,mantraList);
        bundle.putInt(MediaPlayerService.mantraPositionExtra,mantraPosition);
        Intent intent = new Intent(context, MediaPlayerService.class);
        intent.setAction(MediaPlayerService.playPauseAction);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Carries only the list; the shuffle setting itself is read from preferences in
     * onStartCommand.
     */
    public static Intent createShuffleIntent(Context context, ArrayList<Mantra> mantraList) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, MediaPlayerService.class);
        bundle.putParcelableArrayList(MediaPlayerService.mantraListExtra,mantraList);
        intent.setAction(MediaPlayerService.shuffleAction);
        intent.putExtras(bundle);
        return intent;
    }


    /**
     * Carries no position, so the service steps from the position it already holds; the same holds
     * for createNextIntent.
     */
    public static Intent createPreviousIntent(Context context, ArrayList<Mantra> mantraList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(MediaPlayerService.mantraListExtra,mantraList);
        Intent intent = new Intent(context, MediaPlayerService.class);
        intent.setAction(MediaPlayerService.previousAction);
        intent.putExtras(bundle);
        return intent;
    }
    public static Intent createNextIntent(Context context, ArrayList<Mantra> mantraList) {
        Log.d("MediaPlayerService","getNextIntent() called with");
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(MediaPlayerService.mantraListExtra,mantraList);
        Intent intent = new Intent(context, MediaPlayerService.class);
        intent.setAction(MediaPlayerService.nextAction);
        intent.putExtras(bundle);
        return intent;
    }
    @Override
    public void onPlayStarted(Mantra mantra) {
        // Posting with the action "Play" is what moves the service into the foreground, with an
        // ongoing notification showing the pause icon.
        showNotification(mantraList, "Play", mantra,android.R.drawable.ic_media_pause, true);
        broadcastPlaybackEvent("Play",mantra);
    }

    @Override
    public void onMantraFinished(Mantra mantra) {
        showNotification(mantraList, "Completed", mantra,android.R.drawable.ic_media_play, false);
        broadcastPlaybackEvent("Completed",mantra);
    }

    /**
     * A track with one after it is announced as "Next"; the last track, or a position past the
     * list's end, ends the playlist with "Stop" for the mantra that played.
     */
    @Override
    public void onPlaylistContinue() {
        Log.d("MediaPlayerService", "onPlaylistNext");
        if(mantraPosition < mantraList.size() - 1){
            showNotification(mantraList, "Next", mantraList.get(mantraPosition), android.R.drawable.ic_media_play, false);
            broadcastPlaybackEvent("Next", mantraList.get(mantraPosition));
        }else{
            showNotification(mantraList, "Stop", mantraPlayer.getCurrentMantra(), android.R.drawable.ic_media_play, false);
            broadcastPlaybackEvent("Stop", mantraPlayer.getCurrentMantra());
        }
    }

    @Override
    public void onMantraChanged(Mantra mantra) {
        // A change of mantra is shown and announced as a stop.
        showNotification(mantraList, "Stop", mantra,android.R.drawable.ic_media_play, false);
        broadcastPlaybackEvent("Stop",mantra);
    }

    @Override
    public void onPlayError(Mantra mantra) {
        showNotification(mantraList, "Error", mantra,android.R.drawable.ic_media_play, false);
        broadcastPlaybackEvent("Error",mantra);
    }

    @Override
    public void onPause(Mantra mantra) {
        showNotification(mantraList, "Pause", mantra,android.R.drawable.ic_media_play, false);
        broadcastPlaybackEvent("Pause",mantra);
    }

    @Override
    public void onRepeatNext(Mantra mantra) {
        // Between repeats only the UI is told; the notification is left as it is.
        broadcastPlaybackEvent("Repeat",mantra);
    }

    @Override
    public void onRepeatFinished(Mantra mantra) {
        showNotification(mantraList, "Stop", mantra,android.R.drawable.ic_media_play, false);
        // When the repeats end, the notification shows the stopped state, but the broadcast uses
        // the "showAdvertisement" action instead of "Stop".
        broadcastPlaybackEvent("showAdvertisement",mantra);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared player so playback does not continue after the service is destroyed.
        mantraPlayer.stop();
    }
}
