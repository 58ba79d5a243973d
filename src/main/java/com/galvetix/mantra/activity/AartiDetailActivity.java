/*
 * Shows one arti from a list cached in preferences, with its image, name, a progress bar and play,
 * next and previous buttons, and drives audio by sending intents to MediaPlayerService rather than
 * playing it here. onCreate parses the cached list and setupViews fills the views. If the network
 * is up, LoadArtiTask builds one Mantra per arti off the main thread and then asks the service to
 * play the one at position. Playback actions arrive as local broadcasts only between onResume and
 * onPause, and onPlaybackAction turns them into the isPlaying flag, button icons and per-mantra
 * played flags.
 */
package com.galvetix.mantra.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.galvetix.mantra.MantraApplication;
import com.galvetix.mantra.R;
import com.galvetix.mantra.base.BaseToolbarActivity;
import com.galvetix.mantra.constants.DialogHelper;
import com.galvetix.mantra.constants.NetworkUtils;
import com.galvetix.mantra.constants.PrefKeys;
import com.galvetix.mantra.constants.PreferenceManager;
import com.galvetix.mantra.database.model.Arti;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.player.PlayerManager;
import com.galvetix.mantra.response.ApiResponse;
import com.galvetix.mantra.service.MediaPlayerService;

import java.util.ArrayList;
import java.util.List;

public class AartiDetailActivity extends BaseToolbarActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener {

    public static final String TAG = AartiDetailActivity.class.getSimpleName();
    /**
     * The views from imageAarti to advieAartiDetail are assigned by
     * AartiDetailActivity_ViewBinding, which also sets them back to null on unbind.
     */
    ImageView imageAarti;
    TextView nameAarti;
    ImageView btnMusicplay;
    ImageView ivNext;
    ImageView ivPrevious;
    ProgressBar progress;
    AdView advieAartiDetail;
    /**
     * Taken from PlayerManager when a Play is handled with isPlaying false; here it is only read
     * for its duration, which sets the progress bar maximum.
     */
    MediaPlayer mediaPlayer;
    /**
     * Parsed in onCreate from the JSON stored under PrefKeys.AARTI_LIST; supplies images and
     * names, and is copied into mantras in the same order.
     */
    List<Arti> artis;

    /**
     * Main-thread handler; stopPlayback and all three button clicks remove progressRunnable from
     * it before playback changes.
     */
    final Handler handler = new Handler();
    Runnable progressRunnable = new ProgressUpdater(this);

    /**
     * Index into both artis and mantras; comes from the launching intent's "position" extra, stays
     * 0 when there are no extras, and is kept within 0..size-1 by the next and previous buttons.
     */
    int position;
    private ArrayList<Mantra> mantras;
    /**
     * Set true only by a Play action and false by Next, Pause, Stop and the next/previous buttons;
     * onBackPressed reads it to decide whether to ask before stopping.
     */
    private boolean isPlaying;
    private AdRequest adRequest;
    private TextView toolbarTitle;

    /**
     * Cancels progress updates, sends the service a stop intent carrying the list and current
     * position, then closes the screen.
     */
    final void stopPlayback() {
        handler.removeCallbacks(progressRunnable);
        stopService(MediaPlayerService.createStopIntent(this, mantras, position));
        finish();
    }

    /**
     * Registered in onResume and unregistered in onPause, so broadcasts sent while the screen is
     * not in front are not received.
     */
    private BroadcastReceiver playbackReceiver = new AartiPlaybackReceiver(this);

    /**
     * A "Next" from the service (the arti ended in playlist mode) asks it for the following arti.
     */
    public void onPlaybackAction(String action) {
        // Setup runs on a "Play" that arrives while isPlaying is false.
        if (action.equals("Play")) {
            if (!isPlaying && action.equals("Play")) {
                isPlaying = true;
                updateMantraPlayingStates();
                mediaPlayer = PlayerManager.getInstance(this).getMediaPlayer();
                // getDuration is in milliseconds, so progress values set against this maximum must
                // be milliseconds too.
                Log.e(TAG, "duration = " + mediaPlayer.getDuration());
                progress.setMax(mediaPlayer.getDuration());
                startProgressUpdates();
            }
            // The pause icon is set for every Play, including one that skips the setup because
            // isPlaying is already true.
            btnMusicplay.setImageResource(R.drawable.ic_pause_white);
        } else if (action.equals("Next")) {
            // Clearing isPlaying before requesting the next arti means the following Play runs the
            // setup branch again and reads the new arti's duration.
            isPlaying = false;
            requestNextArti();
        } else if (action.equals("Pause") || action.equals("Stop")) {
            isPlaying = false;
            updateMantraPlayingStates();
            btnMusicplay.setImageResource(R.drawable.ic_play_black);
        } else {
            // Of the five actions registered in registerPlaybackReceiver, only Repeat can reach
            // this branch.
            btnMusicplay.setImageResource(R.drawable.ic_play_black);
        }

        // Runs after every branch, setting the played flag of the current mantra and of the
        // player's current mantra to isPlaying; mantras must hold an entry at position.
        mantras.get(position).setPlayed(isPlaying);
        PlayerManager.getInstance(this).getCurrentMantra().setPlayed(isPlaying);
    }

    /**
     * Marks at most one mantra as played. With three mantras, position 1 and isPlaying true, the
     * flags become false, true, false; with isPlaying false all three become false.
     */
    private void updateMantraPlayingStates() {
        for (int i = 0; i < mantras.size(); i++) {
            if (isPlaying && i == position)
                mantras.get(i).setPlayed(true);
            else
                mantras.get(i).setPlayed(false);
        }
    }

    /**
     * Shows a dialog titled with the app name and a yes button; what happens on confirmation is
     * decided by DialogConfirmListener.
     */
    private void confirmStop() {
        DialogHelper.createConfirmDialog(this, getResources().getString(R.string.app_name), getString(R.string.are_you_sure_want_to_stop_arti), getString(R.string.yes),
                new DialogConfirmListener(this));
    }

    /**
     * Sends only the list, not a position, and leaves this screen's position unchanged.
     */
    private void requestNextArti() {
        startService(MediaPlayerService.createNextIntent(this, mantras));
    }

    /**
     * Subscribes to the five playback actions on the in-process LocalBroadcastManager; onResume
     * calls it and onPause removes the registration.
     */
    private void registerPlaybackReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("Play");
        filter.addAction("Pause");
        filter.addAction("Stop");
        filter.addAction("Repeat");
        filter.addAction("Next");
        LocalBroadcastManager.getInstance(this).registerReceiver(playbackReceiver, filter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnMusicplay:
                // Play/pause only sends a play intent for the current position; isPlaying and the
                // icon change later, in onPlaybackAction.
                handler.removeCallbacks(progressRunnable);
                startService(MediaPlayerService.createPlayIntent(this, mantras, position));
                break;
            case R.id.ivNext:
                // isPlaying and the progress bar are reset on every next click, even when there is
                // no following arti.
                isPlaying = false;
                progress.setProgress(0);
                handler.removeCallbacks(progressRunnable);
                // Moves only when a later mantra exists: with 5 mantras, position 3 becomes 4,
                // while position 4 stays and no intent is sent.
                if (mantras.size() - 1 > position) {
                    position = position + 1;
                    startService(MediaPlayerService.createNextIntent(this, mantras));
                    // createNextIntent carries no position, so the image and titles are refreshed
                    // here from the new local position.
                    loadArtiImage();
                }
                break;
            case R.id.ivPrevious:
                isPlaying = false;
                progress.setProgress(0);
                handler.removeCallbacks(progressRunnable);
                // Moves only from position 1 or higher; at 0 the click just resets progress and
                // isPlaying.
                if (position > 0) {
                    position = position - 1;
                    startService(MediaPlayerService.createPreviousIntent(this, mantras));
                    loadArtiImage();
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor and the system-bar-background flag exist only from Lollipop, hence the
        // version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Colour the status bar
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // Without extras, position keeps its default of 0.
        if (getIntent().getExtras() != null) {
            position = getIntent().getExtras().getInt("position");
            artis = new ArrayList<>();
        }
        // The cached JSON is parsed as an ApiResponse, and the artis list inside its data becomes
        // the list used everywhere below.
        artis = new Gson().fromJson(
                PreferenceManager.getInstance(this).getString(PrefKeys.AARTI_LIST, ""),
                ApiResponse.class).getData().getArtis();

        // Starts empty; only LoadArtiTask fills it, and only when a network was available in
        // setupViews.
        mantras = new ArrayList<>();

        // setupViews reads artis at position, so it must run after the parse above.
        setupViews();
    }


    /**
     * Shows the arti at position: the image center-cropped with a placeholder while it loads, and
     * the name in both the body and the toolbar.
     */
    final void loadArtiImage() {

        DrawableTypeRequest<String> request = Glide.with(this).load(artis.get(position).getImage());
        request.centerCrop();
        request.placeholder(R.drawable.bg_reminder);
        request.into(imageAarti);
        nameAarti.setText(artis.get(position).getName());
        toolbarTitle.setText(artis.get(position).getName());

    }

    private void setupViews() {

        // Ads are initialised and a banner requested before the rest of the screen is filled.
        MobileAds.initialize(this,
                getString(R.string.banner_ad_id));

        adRequest = new AdRequest.Builder()
                .build();

        advieAartiDetail.loadAd(adRequest);

        // The title view lives in the toolbar supplied by BaseToolbarActivity; it gets the current
        // name and a right padding of 100 pixels.
        toolbarTitle= getToolbar().findViewById(R.id.tvTitle);
        toolbarTitle.setText(artis.get(position).getName());
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setPadding(0,0,100,0);

        getToolbar().setNavigationIcon(R.drawable.ic_arrow_back);
        getToolbar().setNavigationOnClickListener(new BackClickListener(this));

        // Same image and name loading as loadArtiImage, done here for the starting position.
        DrawableTypeRequest<String> request = Glide.with(this).load(artis.get(position).getImage());
        request.centerCrop();
        request.placeholder(R.drawable.bg_reminder);
        request.into(imageAarti);
        nameAarti.setText(artis.get(position).getName());
        // SRC_IN keeps the progress drawable's shape and replaces its colour with the primary
        // colour.
        progress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);

        // Offline, the user gets a toast and LoadArtiTask never runs, so mantras stays empty and
        // the service is not asked to play.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
        } else {
            new AartiDetailActivity.LoadArtiTask().execute();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aarti_detail;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        // While playing, back asks first; otherwise it stops the service and finishes at once.
        if (isPlaying) {
            confirmStop();
        } else {
            stopPlayback();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        btnMusicplay.setImageResource(R.drawable.ic_pause_notification);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Shows the buffered share of the stream as the bar's secondary progress.
        progress.setSecondaryProgress(percent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(playbackReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerPlaybackReceiver();
        // Each resume also reports a screen view under the aarti label to the application's
        // tracker.
        MantraApplication.getInstance().trackScreenView(this, getString(R.string.aarti));
    }

    private void startProgressUpdates() {
        // runOnUiThread runs the updater at once when already on the main thread and posts it
        // otherwise.
        runOnUiThread(progressRunnable);
    }

    /**
     * Builds mantras behind a progress dialog, then starts playback of the arti at position.
     */
    public class LoadArtiTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            for (int i = 0; i < artis.size(); i++) {
                Arti arti = artis.get(i);
                // Each id is parsed with Long.parseLong, so a non-numeric id throws
                // NumberFormatException; name, image and audio are copied, with an empty string
                // and 1 as the last two arguments.
                mantras.add(new Mantra(Long.parseLong(arti.getId()), arti.getName(), arti.getImage(), arti.getAudio(), "", 1));
            }
            // Marks the starting arti as played before playback is requested; position must be
            // below artis.size().
            mantras.get(position).setPlayed(true);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog shown here is dismissed in onPostExecute, on the main thread, once the
            // list is built.
            showProgressDialog();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dismissProgressDialog();
            // Playback is requested only here, after mantras is complete.
            startService(MediaPlayerService.createPlayIntent(AartiDetailActivity.this, mantras, position));
        }

    }

}
