/*
 * Keeps one shared audio player for mantras, wrapping one MediaPlayer and reporting each state
 * change to a PlaybackListener. play toggles: it pauses a playing track, resumes from the saved
 * position, or loads the mantra's audio from a file path, a URI or an app asset and prepares it.
 * When a track completes, stop resets the player and playNext picks the next step from shared
 * preferences, which other code such as the alarm receiver writes beforehand. The first caller of
 * getInstance must implement PlaybackListener.
 */
package com.galvetix.mantra.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

import com.galvetix.mantra.constants.PreferenceManager;
import com.galvetix.mantra.database.model.Mantra;

import java.io.IOException;

public class PlayerManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    private static PlayerManager instance;
    private MediaPlayer mediaPlayer;
    private Context context;
    private PlaybackListener listener;
    /**
     * Position in milliseconds saved on pause; zero means the next play loads the source again
     * instead of resuming, and stop sets it back to zero.
     */
    private int pausePosition;
    private Mantra currentMantra;

    private PlayerManager(Context context) {
        this.context = context;
        // Throws ClassCastException if the context does not implement PlaybackListener.
        this.listener = ((PlaybackListener) context);
        this.mediaPlayer = new MediaPlayer();
    }

    /**
     * One instance for the process. A later caller that is a PlaybackListener (a newly created
     * service) takes over as context and listener; any other caller's context is not kept.
     */
    public static PlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerManager(context);
        } else if (context instanceof PlaybackListener) {
            instance.context = context;
            instance.listener = (PlaybackListener) context;
        }
        return instance;
    }

    private void playNext() {
        // Repeat forever: replays at once and increments repeatCount; onRepeatFinished fires when
        // the count read before the increment equals the limit, otherwise onRepeatNext.
        if (PreferenceManager.getInstance(context).getBoolean("isRepeatForever", false))
        {
            play(currentMantra);
            int repeatCount = PreferenceManager.getInstance(context).getInt("repeatCount", 0);
            int repeatLimit=PreferenceManager.getInstance(context).getInt("MANTRA_REPEAT_COUNT", 1);
            PreferenceManager.getInstance(context).putInt("repeatCount", repeatCount + 1);
            if (repeatCount == repeatLimit) {
                listener.onRepeatFinished(currentMantra);
            } else {listener.onRepeatNext(currentMantra);}
            return;
        }

        // Example with limit 3 and a count starting at 0: the first completion gives 1 < 3 and
        // replays, the second gives 2 and replays, and the third reaches 3 and reports finished.
        // Counts already past the limit fall to the last branch.
        if (PreferenceManager.getInstance(context).getBoolean("isRepeatLimited", false)) {
            int repeatCount = PreferenceManager.getInstance(context).getInt("repeatCount", 0);
            int repeatLimit = PreferenceManager.getInstance(context).getInt("MANTRA_REPEAT_COUNT", 1);
            PreferenceManager.getInstance(context).putInt("repeatCount", repeatCount + 1);
            if (repeatCount + 1 < repeatLimit) {
                play(currentMantra);
                listener.onRepeatNext(currentMantra);
            } else if (repeatCount + 1 == repeatLimit) {
                listener.onRepeatFinished(currentMantra);
                listener.onMantraFinished(currentMantra);
            } else {
                listener.onMantraFinished(currentMantra);
                listener.onMantraChanged(currentMantra);
            }
            return;
        }
        // With neither repeat flag set, playlist mode hands control back to the listener;
        // otherwise the mantra is reported finished and changed.
        if (PreferenceManager.getInstance(context).getBoolean("isFromPlayList", false)) {
            listener.onPlaylistContinue();
        }else{
            listener.onMantraFinished(currentMantra);
            listener.onMantraChanged(currentMantra);
        }
    }

    private void pause() {
        mediaPlayer.pause();
        // Position is read after pausing, so a later play resumes from exactly there.
        pausePosition = mediaPlayer.getCurrentPosition();
        listener.onPause(currentMantra);
    }

    public Mantra getCurrentMantra() {
        return currentMantra;
    }

    public void play(Mantra mantra) {
        // A different mantra triggers stop, which zeroes pausePosition, so it always loads fresh;
        // the same mantra pauses if playing, otherwise resumes.
        if (currentMantra != null) {
            if (!currentMantra.equals(mantra)) {
                stop();
                currentMantra = mantra;
            }
        } else {
            currentMantra = mantra;
        }

        if (mediaPlayer.isPlaying()) {
            pause();
        } else {
            if (pausePosition == 0) {
                try {
                    mediaPlayer.reset();

                    // Source is chosen by substring and in this order: "storage" means a file
                    // path, "Online" a URI, and anything else an asset name.
                    if (mantra.getAudioPath().contains("storage")) {
                        mediaPlayer.setDataSource(mantra.getAudioPath());
                    } else if (mantra.getAudioPath().contains("Online")) {
                        mediaPlayer.setDataSource(context, Uri.parse(mantra.getAudioPath()));
                    } else {
                        AssetFileDescriptor afd = context.getAssets().openFd(mantra.getAudioPath());
                        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        // Closed right after setDataSource, which leaves the descriptor for the
                        // caller to close.
                        afd.close();
                    }
                    mediaPlayer.setOnPreparedListener(this);
                    mediaPlayer.setOnErrorListener(this);
                    mediaPlayer.setOnCompletionListener(this);
                    // Synchronous prepare; onPrepared then starts playback. On IOException nothing
                    // starts and the listener is told of the error.
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onPlayError(currentMantra);
                }
            } else {
                // Resume path: the source is still loaded after pause, so it seeks and starts
                // without preparing again.
                mediaPlayer.seekTo(pausePosition);
                mediaPlayer.start();
                listener.onPlayStarted(currentMantra);
            }
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean isPlaying() {

        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        } else {
            return false;
        }
    }

    public void stop() {
        mediaPlayer.stop();
        mediaPlayer.reset();
        // Clearing the position makes the next play reload the source from the start.
        pausePosition = 0;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // stop runs first so any replay in playNext loads the track again from the beginning.
        stop();
        playNext();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        listener.onPlayError(currentMantra);
        // Returning false makes MediaPlayer also call onCompletion, so an error still goes on into
        // playNext.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer.start();
        listener.onPlayStarted(currentMantra);
    }

    /**
     * Callbacks the owner of the player implements; getInstance passes the newest implementing
     * context in as the listener.
     */
    public interface PlaybackListener {
        void onPlaylistContinue();

        void onPause(Mantra mantra);

        void onPlayError(Mantra currentMantra);

        void onMantraChanged(Mantra currentMantra);

        void onPlayStarted(Mantra currentMantra);

        void onRepeatNext(Mantra currentMantra);

        void onRepeatFinished(Mantra currentMantra);

        void onMantraFinished(Mantra currentMantra);
    }
}
