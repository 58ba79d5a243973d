/*
 * Runs the mantra player screen around one list of Mantra objects, taken from the launch extras or
 * loaded as favorites. That list drives a bottom sheet player (a mini bar plus an expanded view)
 * and a playlist RecyclerView. Taps are turned into intents for MediaPlayerService. The service's
 * local broadcasts come back through a receiver that is registered in onResume and removed in
 * onPause, and they update the play/pause icons and each entry's played flag. Repeat, shuffle and
 * image state are kept in PreferenceManager keys that these methods write and read back.
 * mSelectedItemPosition is the index that play, next, previous, ringtone, download and stop act
 * on. Ringtone, wallpaper, share and download actions also pass through the storage and
 * write-settings permission flow here.
 */
package com.galvetix.mantra.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.galvetix.mantra.MantraApplication;
import com.galvetix.mantra.R;
import com.galvetix.mantra.adapter.MantraPlayListAdapter;
import com.galvetix.mantra.base.BaseNavigationDrawerActivity;
import com.galvetix.mantra.constants.DialogHelper;
import com.galvetix.mantra.constants.NetworkUtils;
import com.galvetix.mantra.constants.PrefKeys;
import com.galvetix.mantra.constants.PreferenceManager;
import com.galvetix.mantra.customview.CircularTextView;
import com.galvetix.mantra.customview.SnappingLinearLayoutManager;
import com.galvetix.mantra.customview.SquareImageView;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.db.dao.MantraDao;
import com.galvetix.mantra.dialogfragment.PlayCountDialogFragment;
import com.galvetix.mantra.fragment.HomeFragment;
import com.galvetix.mantra.fragment.MeditationFragment;
import com.galvetix.mantra.network.ApiClient;
import com.galvetix.mantra.network.MantraService;
import com.galvetix.mantra.network.RxHelper;
import com.galvetix.mantra.service.MediaPlayerService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so that results for request code 100, which
 * onRequestPermissionsResult forwards to EasyPermissions, arrive in onPermissionsGranted and
 * onPermissionsDenied.
 */
public class HomeActivity extends BaseNavigationDrawerActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * The playlist that every index here refers to. setMantraList can replace it, and several
     * methods reload it from MantraDao favorites when it is null or empty. markItemSelected sets
     * the played flag on its entries, and that flag is what the adapter receives through
     * setMantras.
     */
    public ArrayList<Mantra> mantraList;
    public BottomSheetBehavior bottomSheetBehavior;
    public TextView mTextViewBottomMini;
    /**
     * The mantra last passed to showMantra. skipTrack and onPlayPauseClick find the current index
     * by a case-insensitive name match against it, not by id.
     */
    public Mantra currentMantra;
    /**
     * Its text is the key that playMantra and updatePlayState match by name, case-insensitively,
     * to find the row in mantraList, so it must hold the name of an entry in the list.
     */
    public TextView tvMantraName;
    TextView toolbarTitle;
    TextView mTextViewMantraName;
    TextView tvTotalMantra;
    CircularTextView tvPlaylistRepeatCount;
    PopupWindow popupWindow;
    public boolean isInitialLoad = true;
    /**
     * mSelectedItemPosition indexes mantraList. When pendingPosition is non-zero, playMantra and
     * updatePlayState use it in place of the name-matched index. Next, previous and
     * openReminderMantra reset it to 0. Because 0 means "no pending pick", a pending pick of row 0
     * falls back to the name match.
     */
    public int mSelectedItemPosition = 0, pendingPosition = 0;
    /**
     * Set by updatePlayState, onPlaybackStateChanged, skipTrack and onMeditationPaused. The
     * meditation resume/pause helpers and the reminder branch of onPlayPauseClick read it.
     */
    public boolean isPlaying = false;
    public AppCompatImageView mAppCompatImageViewBottomPrevious;
    public AppCompatImageView mAppCompatImageViewBottomNext;
    MantraPlayListAdapter mantraPlayListAdapter;
    AppCompatImageView mAppCompatImageViewBottomMini;
    /**
     * 0 means no repeat limit is in use. playMantra sets it to the chosen count and
     * onNextMantraClick sets it to 1, both only when fromReminder is false. updateRepeatVisibility
     * shows the counter when it is non-zero.
     */
    int repeatLimit = 0;
    RelativeLayout mRelativeLayout;
    RecyclerView rvPlaylist;
    AppCompatImageView mAppCompatImageViewNext;
    AppCompatImageView mAppCompatImageViewPrevious;
    public AppCompatImageView mAppCompatImageViewBottomPlay;
    public AppCompatImageView mAppCompatImageViewPlayPause;
    AppCompatImageView acivPlayMediaRepeat;
    AppCompatImageView acivPlayMediaShuffle;
    SquareImageView mSquareImageView;
    ImageView ivReminderIcon;
    AdView adView;
    public AdRequest adRequest;
    /**
     * Set by openReminderMantra. While it is true, showPlayCountDialog does nothing and
     * repeatLimit is left unchanged.
     */
    boolean fromReminder = false;
    /**
     * A one-shot flag. The main play/pause button sets it, and the next updatePlayState scrolls
     * the playlist to the selected row once and then clears it.
     */
    boolean isScrollingNeeded = false;

    /**
     * Holds the sync request's subscription so that onDestroy can clear it and stop the response
     * listener.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public static Intent createIntent(Context mContext) {
        return new Intent(mContext, HomeActivity.class);
    }

    /**
     * Carries no position extra, so in onCreate bundle.getInt falls back to 0 and the first mantra
     * of the passed list is shown.
     */
    public static Intent createIntent(Context mContext, ArrayList<Mantra> mantraArrayList) {
        return createIntent(mContext, mantraArrayList, false);
    }

    /**
     * With clearTop, the new task and clear-task flags make this activity the only one in a fresh
     * task. Without it, the intent keeps the caller's task.
     */
    public static Intent createIntent(Context mContext, ArrayList<Mantra> mantraArrayList, boolean clearTop) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(MediaPlayerService.mantraListExtra, mantraArrayList);

        Intent intent = new Intent(mContext, HomeActivity.class);
        if (clearTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtras(bundle);
        return intent;
    }


    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }


    /**
     * Order matters here: the view fields are used right after super.onCreate. The ad loads and
     * HomeFragment is shown, then KEY_IMAGE_URL is cleared so that the first showMantra loads its
     * images. Next, the list is taken from the extras or from favorites, then the bottom sheet is
     * set up, and only then is a sync attempted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvPlaylistRepeatCount.setSolidColor("#E95FF8");
        mantraPlayListAdapter = new MantraPlayListAdapter(this);
        rvPlaylist.setLayoutManager(new SnappingLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvPlaylist.setAdapter(mantraPlayListAdapter);

        MobileAds.initialize(this, getString(R.string.banner_ad_id));
        adRequest = new AdRequest.Builder().build();
        if (adRequest != null)
            adView.loadAd(adRequest);
        showFragment(HomeFragment.class);
        // The image views are new and empty, so no image counts as loaded yet, whatever the last
        // session stored.
        PreferenceManager.getInstance(HomeActivity.this).putString(PrefKeys.KEY_IMAGE_URL, "");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mantraList = bundle.getParcelableArrayList(MediaPlayerService.mantraListExtra);
            // A negative position is clamped, so -1 becomes 0. There is no upper check, so the
            // extras must carry a non-empty list and a position below its size.
            int pos = bundle.getInt(MediaPlayerService.mantraPositionExtra);
            pos = pos < 0 ? 0 : pos;
            mSelectedItemPosition = pos;
            // With KEY_IMAGE_URL still empty, showMantra loads both images and stores this
            // mantra's URL. Later, initBottomSheet calls showMantra for the same index, finds the
            // URL unchanged, and only updates the texts.
            showMantra(mantraList.get(pos));
            BitmapTypeRequest<Uri> headerBuilder = Glide.with(this).load(Uri.parse("file:///android_asset/" + mantraList.get(pos).getImagePath())).asBitmap();
            headerBuilder.centerCrop();
            headerBuilder.into(new HomeSquareImageTarget(this, mSquareImageView));

            String imageURL = "file:///android_asset/" + mantraList.get(pos).getImagePath();
            // Stores the same URL again after the header load, so the image cache key matches what
            // the square view is showing.
            PreferenceManager.getInstance(HomeActivity.this).putString(PrefKeys.KEY_IMAGE_URL, imageURL);

            if (PreferenceManager.getInstance(HomeActivity.this).getBoolean(PrefKeys.KEY_HIDE_REPEAT_OPTIONS, false)) {
                tvPlaylistRepeatCount.setVisibility(View.GONE);
                acivPlayMediaShuffle.setVisibility(View.GONE);
                acivPlayMediaRepeat.setVisibility(View.GONE);
            }
            resetPlaylistView();
        } else {
            // Without extras, mSelectedItemPosition stays 0, so the first favorite becomes the
            // shown mantra.
            mantraList = new MantraDao(HomeActivity.this).getFavorites(0);
        }
        // initBottomSheet indexes mantraList at mSelectedItemPosition. If favorites come back
        // empty, its reload must return at least one entry.
        initBottomSheet();
        // Looked up after the bottom sheet is set up. Many methods below compare this title's text
        // with string resources to tell which screen is showing.
        toolbarTitle = getToolbar().findViewById(R.id.tvTitle);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
            return;
        }
        // A non-empty KEY_SYNC_DATA skips the sync. Together with the network check above,
        // loadMantraData runs only when the device is online and that key is empty.
        if (!PreferenceManager.getInstance(HomeActivity.this).getString(PrefKeys.KEY_SYNC_DATA, "").equalsIgnoreCase(""))
            return;
        loadMantraData();
    }


    private void loadMantraData() {
        // RxHelper.execute returns the subscription, and adding it to disposables lets onDestroy
        // cancel delivery to SyncResponseListener.
        disposables.add(RxHelper.execute(ApiClient.getInstance().createService(MantraService.class)
                .getMantraApps(), new SyncResponseListener(this)));
    }

    private void setAssetAsRingtone() {
        // Copies the audio asset of the mantra at mSelectedItemPosition to an mp3 file in external
        // storage, because MediaStore and RingtoneManager need a real file path, not an asset.
        Mantra mantra = mantraList.get(mSelectedItemPosition);
        AssetManager assetManager = this.getAssets();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(mantra.getAudioPath());
            // The folder is named after the app_name string directly under external storage. mkdir
            // creates only this one level.
            String folderpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + this.getString(R.string.app_name);
            File f = new File(folderpath);
            if (!f.exists()) {
                f.mkdir();
            }
            File file = new File(folderpath, mantra.getName() + ".mp3");
            if (!file.exists()) {
                file.delete();
                file.createNewFile();
            }
            // FileOutputStream truncates an existing file, so a copy left from an earlier run is
            // overwritten with the current asset.
            out = new FileOutputStream(file);
            copyStream(in, out);
            in.close();
            out.flush();
            out.close();
            // Reached only after a full copy. On an IOException the failure is logged, no ringtone
            // is set and no toast appears.
            setAsRingtone(file.getAbsolutePath(), mantra.getName());
        } catch (IOException ex) {
            Log.e("tag", "Failed to copy asset file: " + mantra.getName(), ex);
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies in 1024-byte chunks until read returns -1. Neither stream is closed here; the
        // caller owns both.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private void setAsRingtone(String path, String title) {
        // Any exception, whether from the content resolver or from setting the ringtone, only
        // prints a stack trace, and the success toast and menu refresh are skipped.
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, path);
            values.put(MediaStore.MediaColumns.TITLE, title);
            values.put(MediaStore.MediaColumns.SIZE, 215454);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.Media.DURATION, 1000);
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(path);
            // Removes any MediaStore row already pointing at this path before inserting, so
            // setting the same mantra twice leaves one row.
            this.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
            Uri newUri = this.getContentResolver().insert(uri, values);
            // Makes the newly inserted row the device's default ringtone.
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
            Toast.makeText(this, getString(R.string.ringtone_has_been_set), Toast.LENGTH_SHORT).show();
            refreshScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // While the player is expanded, Back collapses it and rebuilds the menu instead of leaving
        // the activity.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            collapseSheet();
            refreshScreen();
        } else
            super.onBackPressed();
    }

    void onNextClick(View view) {
        // The expanded player's next button clears isPlayFromHome. The mini bar's next button
        // marks the playlist as the source, drops the repeat limit and sets isPlayFromHome. Both
        // then share onNextMantraClick.
        switch (view.getId()) {
            case R.id.aciv_play_media_next:
                PreferenceManager.getInstance(HomeActivity.this).putBoolean("isPlayFromHome", false);
                break;
            case R.id.iv_player_bottom_next:
                PreferenceManager.getInstance(HomeActivity.this).putBoolean("isFromPlayList", true);
                PreferenceManager.getInstance(HomeActivity.this).putBoolean("isRepeatLimited", false);
                PreferenceManager.getInstance(HomeActivity.this).putBoolean("isPlayFromHome", true);
                break;
        }

        onNextMantraClick();
    }

    final void onNextMantraClick() {
        // Moving on ends the queue row's pick, so the row no longer overrides the shown mantra.
        pendingPosition = 0;
        // Resets the repeat counter and flags before moving on, so a count in progress does not
        // carry over to the next mantra.
        updateRepeatState();
        Log.d("HomeActivity", "onNextMantraClick() called");
        // Outside reminder mode, moving on marks the repeat count as being in use (repeatLimit
        // = 1).
        if (!fromReminder) {
            repeatLimit = 1;
        }
        // With shuffle off, the index is advanced here, wrapping from last to 0. With shuffle on,
        // it is left as it is and the next track is left to the service.
        if (!PreferenceManager.getInstance(this).getBoolean("isShuffle", false))
            skipTrack(true);
        // Sends a new ArrayList built from the current list, so later changes to mantraList do not
        // alter the intent's list.
        startService(MediaPlayerService.createNextIntent(this, new ArrayList<Mantra>(getMantraList())));
    }


    final void showPlayCountDialog() {
        // In reminder mode the play-count dialog is not offered, so the reminder's count is not
        // replaced.
        if (!fromReminder) {
            PlayCountDialogFragment dialogFragment = PlayCountDialogFragment.newInstance();
            dialogFragment.setCancelable(true);
            dialogFragment.setListener(new PlayCountClickListener(this, dialogFragment));
            dialogFragment.show(getSupportFragmentManager(), HomeActivity.class.getSimpleName());
        }
    }

    public Fragment getCurrentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // Returns the fragment tagged with the name of the top back-stack entry, or null when the
        // back stack is empty. The favorites reloads below treat null as not HomeFragment and pass
        // 1.
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            return fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
        }
        return null;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivReminder:
                showPlayCountDialog();
                break;
            case R.id.aciv_play_media_repeat:
                // Passes the current isRepeatForever value, so updateRepeatButton switches repeat
                // to the opposite state.
                updateRepeatButton(PreferenceManager.getInstance(HomeActivity.this).getBoolean("isRepeatForever", false));
                break;
            case R.id.aciv_play_media_shuffle:
                toggleShuffle();
                break;

        }
    }

    final void resetRepeatCount() {
        // Resets both the shown counter and the stored repeatCount, keeping them in step.
        tvPlaylistRepeatCount.setText("0");
        PreferenceManager.getInstance(this).putInt("repeatCount", 0);
    }

    /**
     * The action strings here must match the broadcasts the service sends. This receiver is
     * registered through LocalBroadcastManager and must be removed through the same call.
     */
    private void registerPlaybackReceiver() {
        // Listens for the actions the service sends: play states, Repeat, Next, Reminder,
        // showAdvertisement, Completed and Error.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Play");
        intentFilter.addAction("Pause");
        intentFilter.addAction("Stop");
        intentFilter.addAction("Repeat");
        intentFilter.addAction("Next");
        intentFilter.addAction("Reminder");
        intentFilter.addAction("showAdvertisement");
        intentFilter.addAction("Completed");
        intentFilter.addAction("Error");
        // The field is replaced on each onResume, and onPause unregisters that same instance, so
        // each resume/pause pair registers and removes exactly one receiver.
        playbackReceiver = new HomePlaybackReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(playbackReceiver, intentFilter);
    }

    private void updateRepeatState() {
        // With isFromHome set, the repeat is limited and counting restarts at 0. Otherwise the
        // counter is visible only while repeat-forever is on, and the limit is cleared.
        if (PreferenceManager.getInstance(this).getBoolean("isFromHome", false)) {
            tvPlaylistRepeatCount.setText("0");
            PreferenceManager.getInstance(this).putBoolean("isRepeatLimited", true);
        }
        else {
            if (PreferenceManager.getInstance(this).getBoolean("isRepeatForever", false)) {
                tvPlaylistRepeatCount.setVisibility(View.VISIBLE);
            } else {
                tvPlaylistRepeatCount.setVisibility(View.GONE);
            }
            PreferenceManager.getInstance(this).putBoolean("isRepeatLimited", false);
            tvPlaylistRepeatCount.setText("0");
        }
        PreferenceManager.getInstance(this).putInt("repeatCount", 0);
        // Coming from home also turns repeat-forever off. The stored repeatCount is 0 in both
        // branches.
        if (PreferenceManager.getInstance(this).getBoolean("isFromHome", false)) {
            PreferenceManager.getInstance(this).putBoolean("isRepeatForever", false);
        }
    }

    void updateRepeatButton(boolean isRepeatForever) {
        // The argument is the current state. true turns repeat off and hides the counter while
        // keeping its space (INVISIBLE).
        if (isRepeatForever) {
            tvPlaylistRepeatCount.setVisibility(View.INVISIBLE);
            acivPlayMediaRepeat.setImageResource(R.drawable.ic_repeat_off);
            PreferenceManager.getInstance(this).putBoolean("isRepeatForever", false);
            showMessage("Repeat Off");
        } else {
            // Repeat turns on only when no repeat limit is active. The "Repeat On" message and a
            // visible counter appear only when repeatCount is 0. For example, with isRepeatLimited
            // true and repeatCount 3, repeat stays off and the counter shows "3".
            int repeatCount = PreferenceManager.getInstance(this).getInt("repeatCount", 0);
            if (!PreferenceManager.getInstance(this).getBoolean("isRepeatLimited", false)) {
                PreferenceManager.getInstance(this).putBoolean("isRepeatForever", true);
                acivPlayMediaRepeat.setImageResource(R.drawable.ic_repeat_on);
                if (repeatCount == 0) {
                    tvPlaylistRepeatCount.setVisibility(View.VISIBLE);
                    showMessage("Repeat On");
                }
            }
            tvPlaylistRepeatCount.setText(String.valueOf(repeatCount));
        }
    }

    private void toggleShuffle() {
        // Flips the stored isShuffle flag and the icon, then tells the service with a copy of the
        // list. onNextMantraClick reads this flag to decide whether to step the index locally.
        if (PreferenceManager.getInstance(this).getBoolean("isShuffle", false)) {
            acivPlayMediaShuffle.setImageResource(R.drawable.ic_shuffle_off);
            showMessage("Shuffle Off");
            PreferenceManager.getInstance(this).putBoolean("isShuffle", false);
        } else {
            acivPlayMediaShuffle.setImageResource(R.drawable.ic_shuffle_on);
            showMessage("Shuffle On");
            PreferenceManager.getInstance(this).putBoolean("isShuffle", true);
        }
        startService(MediaPlayerService.createShuffleIntent(this, new ArrayList<Mantra>(getMantraList())));
    }


    void playMantra(int repeatCount) {
        // In reminder mode, repeatLimit keeps its earlier value, but the stored
        // MANTRA_REPEAT_COUNT below is still replaced.
        if (!fromReminder) {
            repeatLimit = repeatCount;
        }
        tvPlaylistRepeatCount.setVisibility(View.VISIBLE);
        tvPlaylistRepeatCount.setText("0");
        PreferenceManager.getInstance(this).putBoolean("isRepeatLimited", true);
        // The chosen count is stored as the target, and repeatCount restarts at 0 so the counter
        // counts up from the start of this play.
        PreferenceManager.getInstance(this).putInt("MANTRA_REPEAT_COUNT", repeatCount);
        PreferenceManager.getInstance(this).putInt("repeatCount", 0);
        // Each entry whose name matches tvMantraName receives a play intent and a count increment.
        // For example, with pendingPosition 0 and the name at index 2, the service plays index 2;
        // with pendingPosition 4, it plays index 4 whichever entry matched. With no match, only
        // the play state is updated.
        for (int i = 0; i < getMantraList().size(); i++) {
            Log.d("HomeActivity", "mSelectedItemPosition" + mSelectedItemPosition);
            if (mantraList.get(i).getName().equalsIgnoreCase(tvMantraName.getText().toString())) {
                ArrayList<Mantra> mantraArrayList = new ArrayList<Mantra>(getMantraList());
                int pos;
                if (pendingPosition != 0) {
                    pos = pendingPosition;
                } else {
                    pos = i;
                }
                startService(MediaPlayerService.createPlayIntent(this, mantraArrayList, pos));
                int count = 0;
                // Reads the stored play count, treating null as 0, and passes it to incrementCount
                // for the same entry the service was told to play.
                if (new MantraDao(this).getById(mantraList.get(pendingPosition == 0 ? i : pendingPosition).getId()).getCount() != null)
                    count = new MantraDao(this).getById(mantraList.get(pendingPosition == 0 ? i : pendingPosition).getId()).getCount();
                new MantraDao(this).incrementCount(mantraList.get(pendingPosition == 0 ? i : pendingPosition), count);

                // Keeps the selected index on the entry just started, so that updatePlayState and
                // later next/previous start from it.
                mSelectedItemPosition = (pendingPosition != 0 ? pendingPosition : i);
                Log.d("HomeActivity", "setRepeatResource" + mSelectedItemPosition);


            }

        }
        // Runs even when no name matched, so the icons and played flags still switch to playing.
        updatePlayState("Play");

    }


    public void refreshPlaylist() {
        // Gives the adapter the current list, then redraws every row.
        mantraPlayListAdapter.setMantras(mantraList);
        mantraPlayListAdapter.notifyDataSetChanged();
    }

    private BroadcastReceiver playbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Routes broadcasts: Completed goes to onMediaCompleted, Error is dropped, and every
            // other action goes to onPlaybackStateChanged.
            if (intent != null) {
                String currentAction = intent.getAction();

                if (currentAction.equals("Completed")) {
                    onMediaCompleted();
                    return;
                }

                if (currentAction.equals("Error")) {
                    return;
                }
                onPlaybackStateChanged(currentAction);
            }
        }
    };

    /**
     * For tracks whose audio path contains "storage", the bottom previous/next buttons are
     * hidden but still take up their space.
     */
    private void updateBottomControlsVisibility(String audioPath) {
        // For example, an audio path under "/storage/emulated/0/" makes both buttons INVISIBLE,
        // while a plain asset path such as "audio/x.mp3" leaves them VISIBLE.
        int visibility = audioPath.contains("storage") ? View.INVISIBLE : View.VISIBLE;
        mAppCompatImageViewBottomPrevious.setVisibility(visibility);
        mAppCompatImageViewBottomNext.setVisibility(visibility);
    }

    private void unregisterPlaybackReceiver() {
        // Must remove the instance that registerPlaybackReceiver stored in the field.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(playbackReceiver);
    }

    void onPreviousClick(View view) {
        // Sets the same flags as onNextClick. Unlike next, previous always steps the index back
        // here whether or not shuffle is on, and it does not reset the repeat state.
        switch (view.getId()) {
            case R.id.aciv_play_media_previous:
                PreferenceManager.getInstance(HomeActivity.this).putBoolean("isPlayFromHome", false);
                break;
            case R.id.iv_player_bottom_previous:
                PreferenceManager.getInstance(HomeActivity.this).putBoolean("isFromPlayList", true);
                PreferenceManager.getInstance(HomeActivity.this).putBoolean("isRepeatLimited", false);
                PreferenceManager.getInstance(HomeActivity.this).putBoolean("isPlayFromHome", true);
                break;
        }
        pendingPosition = 0;
        skipTrack(false);
        startService(MediaPlayerService.createPreviousIntent(this, new ArrayList<Mantra>(getMantraList())));
    }

    private void initBottomSheet() {
        // bottom sheet
        bottomSheetBehavior = BottomSheetBehavior.from(mRelativeLayout);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // If the extras or favorites produced no list, favorites are reloaded. The selected entry
        // below (the extras' position, else 0) needs at least one mantra.
        if (mantraList == null || mantraList.size() == 0) {
            mantraList = new MantraDao(this).getFavorites(getCurrentFragment() != null && getCurrentFragment() instanceof HomeFragment ? 0 : 1);
        }
        // mSelectedItemPosition must be within the list that may have just been reloaded. It is 0
        // unless the extras set a position.
        mTextViewBottomMini.setText(mantraList.get(mSelectedItemPosition).getName());
        updateBottomControlsVisibility(mantraList.get(mSelectedItemPosition).getAudioPath());
        setupPlaylistAdapter();
        showMantra(mantraList.get(mSelectedItemPosition));
        // Starts in the paused look. Through updatePlayState, every played flag is cleared and the
        // list is handed to the adapter.
        updatePlayState("Pause");

    }

    private void setupPlaylistAdapter() {
        // Applies the same empty-list reload as initBottomSheet. The adapter only receives its
        // item click listener here; its data arrives through setMantras elsewhere.
        if (mantraList == null || mantraList.size() == 0) {
            mantraList = new MantraDao(this).getFavorites(getCurrentFragment() != null && getCurrentFragment() instanceof HomeFragment ? 0 : 1);
        }
        mantraPlayListAdapter.setOnItemClickListener(new HomeItemClickListener(this));

    }

    public List<Mantra> getMantraList() {
        // Returns the live list. Callers that pass it to the service wrap it in a new ArrayList
        // first.
        return mantraList;
    }

    public void hideBottomSheet() {
        // Works only because initBottomSheet made the sheet hideable.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public void showPlayingState() {
        // Both play buttons show the pause icon. If the meditation screen is showing and isPlaying
        // is set, its playback resumes too.
        mAppCompatImageViewPlayPause.setImageResource(R.drawable.ic_pause_white);
        mAppCompatImageViewBottomPlay.setImageResource(R.drawable.ic_pause_white);
        resumeMeditationIfPlaying();
    }

    private void resumeMeditationIfPlaying() {
        if (toolbarTitle.getText().toString().equalsIgnoreCase(getString(R.string.str_meditation))) {
            // The fragment in frameLayout is cast to MeditationFragment. This requires that
            // whenever the toolbar shows the meditation title, that container holds a
            // MeditationFragment.
            MeditationFragment fragment = (MeditationFragment) getSupportFragmentManager().findFragmentById(R.id.frameLayout);
            if (fragment != null) {
                Log.d("play", "play:" + isPlaying);
                if (isPlaying) {
                    fragment.resumePlayback();
                }

            }
        }
    }

    public void stopPlayback() {
        // Stops the selected index, sending a copy of the list.
        startService(MediaPlayerService.createStopIntent(HomeActivity.this, new ArrayList<Mantra>(getMantraList()), mSelectedItemPosition));
    }


    public void showPausedState() {
        // Both play buttons show the play icon. The meditation screen is paused only when
        // isPlaying is false.
        mAppCompatImageViewPlayPause.setImageResource(R.drawable.ic_play_black);
        mAppCompatImageViewBottomPlay.setImageResource(R.drawable.ic_play_black);
        pauseMeditationIfNotPlaying();
    }

    private void pauseMeditationIfNotPlaying() {
        if (toolbarTitle.getText().toString().equalsIgnoreCase(getString(R.string.str_meditation))) {
            MeditationFragment fragment = (MeditationFragment) getSupportFragmentManager().findFragmentById(R.id.frameLayout);
            if (fragment != null && !isPlaying) {
                fragment.pausePlayback();
            }
        }
    }

    public void setWallpaperFromCurrent() {
        DisplayMetrics metrics = new DisplayMetrics();
        // The screen's pixel size is passed to the wallpaper target together with the
        // center-cropped bitmap of currentMantra's image.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(HomeActivity.this);

        BitmapTypeRequest<Uri> builder = Glide.with(this).load(Uri.parse("file:///android_asset/" + currentMantra.getImagePath())).asBitmap();
        builder.centerCrop();
        builder.into(new HomeWallpaperTarget(this, wallpaperManager, width, height));
    }

    public void setWallpaperFromPosition(int position) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(HomeActivity.this);
        // Unlike setWallpaperFromCurrent, uses the entry at the given position, such as a popup's
        // row, and passes it to PlaylistRowWallpaperTarget.
        BitmapTypeRequest<Uri> builder = Glide.with(this).load(Uri.parse("file:///android_asset/" + mantraList.get(position).getImagePath())).asBitmap();
        builder.centerCrop();
        builder.into(new PlaylistRowWallpaperTarget(this, wallpaperManager, width, height));
    }

    public void expandPlayer() {
        // When isMeditationTitle does not accept the mini bar's text, the sheet is set to
        // expanded, passing through collapsed if it is already expanded.
        if (!isMeditationTitle(mTextViewBottomMini.getText().toString())) {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // Opening the player this way also sends a play intent for mSelectedItemPosition, so
            // callers must set that index first.
            startService(MediaPlayerService.createPlayIntent(this, new ArrayList<Mantra>(mantraList), mSelectedItemPosition));
        } else {
            // On the favourites screen, the stop-meditation dialog appears only when the mini
            // bar's text lacks "Meditation". On any other screen it always appears.
            if (toolbarTitle.getText().toString().equalsIgnoreCase(getString(R.string.str_favourite))) {
                if (!mTextViewBottomMini.getText().toString().contains("Meditation"))
                    showStopMeditationDialog();
                return;
            }
            showStopMeditationDialog();
        }
    }

    public int getBottomSheetState() {
        return bottomSheetBehavior.getState();
    }

    public void collapseSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    void onPlayPauseClick(View view) {
        // Proceeds when the mini bar is not on a meditation title, or when the meditation screen
        // itself is showing. Otherwise the user is asked to stop the meditation.
        if (!isMeditationTitle(mTextViewBottomMini.getText().toString()) || (
                toolbarTitle.getText().toString().equalsIgnoreCase(getString(R.string.str_meditation)))
                ) {
            // Moves the index to the first entry named like currentMantra. If nothing matches, the
            // earlier index is kept.
            for (int i = 0; i < getMantraList().size(); i++) {
                if (mantraList.get(i).getName().equalsIgnoreCase(currentMantra.getName())) {
                    mSelectedItemPosition = i;
                    Log.d("HomeActivity", "onPlayPauseClick" + mSelectedItemPosition);
                    break;
                }

            }
            switch (view.getId()) {
                case R.id.iv_player_bottom_play:
                    if (toolbarTitle.getText().toString().equalsIgnoreCase(getString(R.string.str_meditation))) {
                    }
                    PreferenceManager.getInstance(HomeActivity.this).putBoolean("isFromPlayList", true);
                    PreferenceManager.getInstance(HomeActivity.this).putBoolean("isRepeatLimited", false);
                    PreferenceManager.getInstance(HomeActivity.this).putBoolean("isPlayFromHome", true);
                    updatePlayState("Play");
                    startService(MediaPlayerService.createPlayIntent(HomeActivity.this, new ArrayList<Mantra>(getMantraList()), mSelectedItemPosition));

                    break;
                case R.id.aciv_play_media_play_pause:
                    // MANTRA_REPEAT_COUNT defaults to 1 when unset, so only a stored 0 together
                    // with isFromHome takes the reminder branch.
                    boolean isFromReminder = PreferenceManager.getInstance(HomeActivity.this).getBoolean("isFromHome", false);
                    int count = PreferenceManager.getInstance(HomeActivity.this).getInt("MANTRA_REPEAT_COUNT", 1);
                    if (isFromReminder && count == 0) {
                        // The icon swings 0→20→0→-20→0 degrees over 100 ms. setRepeatCount(3) adds
                        // three more runs, about 400 ms in all.
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivReminderIcon, "rotation", 0f, 20f, 0f, -20f, 0f);
                        objectAnimator.setRepeatCount(3);
                        objectAnimator.setDuration(100);
                        objectAnimator.start();
                        // When not playing, the stop is delayed 300 ms. When playing, it is sent
                        // at once. Either way no play intent follows.
                        if (!isPlaying)
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    stopPlayback();
                                }
                            }, 300);
                        else
                            stopPlayback();
                        return;
                    }
                    // Scrolls the list to the played row once, in updatePlayState.
                    isScrollingNeeded = true;
                    PreferenceManager.getInstance(HomeActivity.this).putBoolean("isPlayFromHome", false);
                    updatePlayState("Play");
                    startService(MediaPlayerService.createPlayIntent(HomeActivity.this, new ArrayList<Mantra>(getMantraList()), mSelectedItemPosition));
                    break;

            }
        } else {
            showStopMeditationDialog();
        }
    }

    private void showStopMeditationDialog() {
        // Not cancelable, so only Yes, handled by PlaylistDialogConfirmListener, or No closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyDialog));
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(R.string.stop_meditation));
        builder.setPositiveButton("Yes", new PlaylistDialogConfirmListener(this));
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void updatePlayState(String state) {
        // Finds the index from tvMantraName (first match), or takes pendingPosition when it is
        // non-zero. pendingPosition applies only when some name matches.
        for (int i = 0; i < getMantraList().size(); i++) {
            if (getMantraList().get(i).getName().equalsIgnoreCase(tvMantraName.getText().toString())) {
                mSelectedItemPosition = (pendingPosition != 0 ? pendingPosition : i);
                Log.d("HomeActivity", "setRecyclerViewToSpecifiedPosition" + mSelectedItemPosition);
                break;
            }
        }
        Log.d("HomeActivity", "mSelectedItemPosition" + mSelectedItemPosition);
        // For example, "Pause" sets isPlaying false and clears every entry's played flag. "Play"
        // flags only the selected entry.
        isPlaying = state.equalsIgnoreCase("Play");
        if (state.equalsIgnoreCase("Play"))
            markItemSelected(mSelectedItemPosition, true);
        else
            markItemSelected(mSelectedItemPosition, false);

        mantraPlayListAdapter.setMantras(mantraList);
        // The scroll happens only when onPlayPauseClick asked for it, and the flag is cleared so
        // later state changes do not scroll.
        if (isScrollingNeeded) {
            rvPlaylist.getLayoutManager().smoothScrollToPosition(rvPlaylist, null, mSelectedItemPosition);
            isScrollingNeeded = false;
        }

    }

    public void shareMantra(Mantra mantra) {
        // The text is the mantra's description, the system line separator and PrefKeys.SHARE_TEXT.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/html");
        intent.putExtra(Intent.EXTRA_TEXT, mantra.getDescription() + System.getProperty("line.separator") + PrefKeys.SHARE_TEXT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("image/*");
        // The center asset image is loaded as a bitmap and handed with the intent to
        // ShareBitmapTarget.
        Glide.with(this).load("file:///android_asset/" + mantra.getImagePath()).asBitmap().into(new ShareBitmapTarget(
                this,
                intent
        ));
    }

    // Writes the bitmap as a PNG into the app's pictures folder and returns its file uri
    Uri saveBitmapToUri(Bitmap bitmap) {
        Uri uri;
        try {
            // The millisecond timestamp in the name gives each call its own file.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream stream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            uri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            // On any IOException the result is null, so callers must handle a null uri.
            uri = null;
        }
        return uri;
    }

    public void showMantra(Mantra mantra) {
        // Records the mantra so that skipTrack and onPlayPauseClick can find its index by name.
        currentMantra = mantra;
        String imageURL = "file:///android_asset/" + mantra.getImagePath();
        // KEY_IMAGE_URL works as a cache key for the image on screen. Showing the same mantra
        // again skips both Glide loads and only updates the texts. updateMantraDisplay shares this
        // key.
        if (!PreferenceManager.getInstance(HomeActivity.this).getString(PrefKeys.KEY_IMAGE_URL, "").equals(imageURL)) {
            BitmapTypeRequest<Uri> builder = Glide.with(this).load(Uri.parse(imageURL)).asBitmap();
            builder.centerCrop();
            builder.into(new SquareImageTarget(
                    this,
                    mSquareImageView
            ));
            Glide.with(this).load(Uri.parse(imageURL)).asBitmap().into(mAppCompatImageViewBottomMini);
            PreferenceManager.getInstance(HomeActivity.this).putString(PrefKeys.KEY_IMAGE_URL, imageURL);
        }
        // Shows the stored target count, which is 1 when none has been stored yet.
        tvTotalMantra.setText("Repeat Count :- " + PreferenceManager.getInstance(HomeActivity.this).getInt("MANTRA_REPEAT_COUNT", 1));
        tvMantraName.setText(mantra.getName());
        mTextViewMantraName.setText(mantra.getName());
        mTextViewBottomMini.setText(mantra.getName());
        updateBottomControlsVisibility(mantra.getAudioPath());

    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver exists only while the activity is resumed. Service broadcasts sent while
        // paused are not seen, and the icons catch up on the next broadcast.
        registerPlaybackReceiver();
        MantraApplication.getInstance().trackScreenView(this, getString(R.string.title_activity_home));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume.
        unregisterPlaybackReceiver();
    }

    @Override
    protected void onDestroy() {
        // Stops the service when the activity is destroyed. stopService identifies the service by
        // component, so the list and index extras do not affect the stop.
        stopService(MediaPlayerService.createStopIntent(this, mantraList, 0));
        disposables.clear();
        super.onDestroy();
    }

    void onTvBottomClick() {
        // On the meditation and favourites screens, tapping the mini bar's text does nothing.
        // Elsewhere it opens the player.
        if (toolbarTitle.getText().toString().equalsIgnoreCase(getString(R.string.str_meditation)) ||
                toolbarTitle.getText().toString().equalsIgnoreCase(getString(R.string.str_favourite))) {

        } else {
            expandPlayer();
        }
    }

    public void clickPlayPause() {
        // Runs whatever click handler is attached to the main play/pause view, as a real tap
        // would.
        mAppCompatImageViewPlayPause.performClick();
    }

    public void requestStoragePermissions() {
        // Read and write storage are requested together. If both are already held, the flow moves
        // straight to the write-settings check.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            ensureWriteSettingsPermission();
        } else {
            // The answer returns to onRequestPermissionsResult with code 100, goes on to
            // EasyPermissions, and then to onPermissionsGranted or onPermissionsDenied.
            EasyPermissions.requestPermissions(this, getString(R.string.storage_rationale), 100, perms);
        }
    }

    final void requestStoragePermission() {
        requestStoragePermissions();
    }

    /**
     * Below API 23 the install grants writing settings, so the ringtone is set at once. Request
     * code 2001 brings the user back to onActivityResult.
     */
    public void ensureWriteSettingsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getApplicationContext())) {
                // Opens the system screen for this package. Its return, with code 2001, is checked
                // in onActivityResult.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())), 2001);
            } else {
                setAssetAsRingtone();
            }
        } else {
            setAssetAsRingtone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The popup's Download asked with 102; once granted, the save goes ahead.
        if (requestCode == 102 && EasyPermissions.hasPermissions(this, permissions)) {
            onDownloadClick();
        }
        // Only code 100 is forwarded to EasyPermissions. Codes other than 100 and 102 reach only
        // super.
        if (requestCode == 100) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 101 comes back from the app settings dialog. RESULT_OK only rebuilds the menu, and
            // the ringtone is not set again from here.
            case 101:
                if (resultCode == RESULT_OK) {
                    refreshScreen();
                }
                break;

            case 2001:
                // The result code is not used. canWrite is asked again, and the ringtone is set
                // only once writing is allowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(this)) {
                        setAssetAsRingtone();
                    }
                }
                break;
        }
    }

    /**
     * When no permission is permanently denied, nothing happens, and the next ringtone request
     * asks again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog is shown only when EasyPermissions.somePermissionPermanentlyDenied passes for these permissions. Its
        // result returns with request code 101.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this, getString(R.string.storage_rationale));
            builder.setTitle(getString(R.string.title_settings_dialog));
            builder.setPositiveButton(getString(R.string.setting));
            builder.setNegativeButton(getString(R.string.str_btn_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setRequestCode(101);
            builder.build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Continues the ringtone flow. Only code 100 is forwarded, so a grant here always comes
        // from the ringtone request.
        ensureWriteSettingsPermission();
    }

    public void onPlaybackStateChanged(String action) {
        // Play and Next show the playing icons. Only Play, and only when not already playing,
        // flags the selected row. Next leaves the flags as they are.
        if (action.equals("Play") ||
                action.equals("Next")) {
            if (!isPlaying && mantraPlayListAdapter != null && action.equals("Play")) {
                isPlaying = true;
                markItemSelected(mSelectedItemPosition, true);
                mantraPlayListAdapter.setMantras(mantraList);
            }
            showPlayingState();
        } else {

            // Any other action (Stop, Pause, Repeat, Reminder, showAdvertisement) shows the paused
            // icons, but only Pause and Stop clear isPlaying and the played flags.
            if (mantraPlayListAdapter != null) {
                if (action.equals("Pause") || action.equals("Stop")) {
                    isPlaying = false;
                    markItemSelected(mSelectedItemPosition, false);
                    mantraPlayListAdapter.setMantras(mantraList);
                }
            }
            showPausedState();
        }
    }

    void markItemSelected(int selectedPosition, boolean isPlaying) {
        // Applies the same empty-list reload as initBottomSheet, so the loop always runs over the
        // current list.
        if (mantraList == null || mantraList.size() == 0) {
            mantraList = new MantraDao(HomeActivity.this).getFavorites(getCurrentFragment() != null && getCurrentFragment() instanceof HomeFragment ? 0 : 1);
        }
        // For example, position 2 with isPlaying true on four entries gives played flags F,F,T,F.
        // An out-of-range position or false clears every flag.
        for (int i = 0; i < mantraList.size(); i++) {
            if (isPlaying && i == selectedPosition) {
                mantraList.get(i).setPlayed(true);
            } else {
                mantraList.get(i).setPlayed(false);
            }
        }
    }

    public void setMantraList(ArrayList<Mantra> mantraList) {
        // Only the reference is swapped. The adapter and mSelectedItemPosition are not updated
        // here.
        this.mantraList = mantraList;
    }

    public void confirmRemoveFavorite(final long id, final boolean status) {
        // Asks for confirmation only on the favourites screen. FavouriteRemoveListener receives
        // the id to remove.
        if (toolbarTitle.getText().toString().equalsIgnoreCase(getString(R.string.str_favourite))) {
            DialogHelper.createConfirmDialog(this,
                    getResources().getString(R.string.title_remove_favorite),
                    getString(R.string.msg_remove_favorite),
                    getString(R.string.remove),
                    new FavouriteRemoveListener(this, id));

        }
    }

    public void openReminderMantra(long id, boolean fromReminderMantra) {
        onClick();
        // Finds the index by id. The loop has no break, so the last matching id wins, and with no
        // match the position stays 0. For example, ids 5, 9, 12 with id 9 give 1.
        int position = 0;
        for (int i = 0; i < getMantraList().size(); i++) {
            if (mantraList.get(i).getId() == id) {
                position = i;
            }
        }
        isInitialLoad = false;
        // A mantra picked here ends an earlier queue row's pick.
        pendingPosition = 0;
        // Reminder mode hides the reminder icon and, elsewhere, freezes repeatLimit and suppresses
        // the play-count dialog.
        fromReminder = fromReminderMantra;
        if (fromReminder) {
            ivReminderIcon.setVisibility(View.GONE);
        } else {
            ivReminderIcon.setVisibility(View.VISIBLE);
        }
        // Maps the position to the first entry with the same name, so with unique names
        // mSelectedItemPosition equals position.
        for (int i = 0; i < getMantraList().size(); i++) {
            if (getMantraList().get(i).getName().equalsIgnoreCase(getMantraList().get(position).getName())) {
                mSelectedItemPosition = i;
                break;
            }
        }
        resetPlaylistView();
        // expandPlayer plays mSelectedItemPosition, which is why the index is set above before
        // this call.
        expandPlayer();
        setupPlaylistAdapter();
        updateMantraDisplay(getMantraList().get(position));
        // Scrolls the playlist so the opened mantra's row is visible.
        rvPlaylist.getLayoutManager().smoothScrollToPosition(rvPlaylist, null, mSelectedItemPosition);

    }

    /**
     * The repeat and shuffle buttons are always hidden here. The counter stays visible only when
     * repeatLimit is non-zero and KEY_HIDE_REPEAT_OPTIONS is off.
     */
    public void resetPlaylistView() {
        PreferenceManager.getInstance(this).getBoolean("isFromPlayList", false);
        // updateRepeatVisibility shows or hides the counter based on repeatLimit before the hide
        // option is applied.
        updateRepeatVisibility(View.GONE);
        if (PreferenceManager.getInstance(this).getBoolean(PrefKeys.KEY_HIDE_REPEAT_OPTIONS, false)) {
            acivPlayMediaRepeat.setVisibility(View.GONE);
            acivPlayMediaShuffle.setVisibility(View.GONE);
            tvPlaylistRepeatCount.setVisibility(View.GONE);
        }
    }

    public void updateRepeatVisibility(int visibility) {
        // A repeatLimit of 0 means no repeat limit is in use, so the counter is hidden.
        if (repeatLimit == 0) {
            tvPlaylistRepeatCount.setVisibility(View.GONE);
        } else {
            tvPlaylistRepeatCount.setVisibility(View.VISIBLE);
            tvPlaylistRepeatCount.setText(String.valueOf(PreferenceManager.getInstance(this).getInt("repeatCount", 0)));
        }
        acivPlayMediaRepeat.setVisibility(visibility);
        acivPlayMediaShuffle.setVisibility(visibility);
    }

    final void onMediaCompleted() {
        refreshScreen();
        // When the playlist is the source, finishing a track resets the counter. Otherwise
        // updateRepeatButton(false) runs, which turns repeat-forever on unless a repeat limit is
        // active.
        if (PreferenceManager.getInstance(HomeActivity.this).getBoolean("isFromPlayList", false)) {
            resetRepeatCount();
        } else {
            updateRepeatButton(false);
        }
    }

    public void skipTrack(boolean isNext) {
        // Re-derives the current index from currentMantra's name so the step starts from what is
        // shown. If nothing matches, the earlier index is kept.
        for (int i = 0; i < getMantraList().size(); i++) {
            if (getMantraList().get(i).getName().equalsIgnoreCase(currentMantra.getName())) {
                mSelectedItemPosition = i;
                Log.d("HomeActivity", "setRecyclerViewToSpecifiedPosition" + mSelectedItemPosition);
                break;
            }

        }
        // Remembers the index before the step.
        lastPosition = mSelectedItemPosition;
        if (isNext) {
            isPlaying = true;
            // Wraps both ways. For example, with 5 entries, next from 4 gives 0, previous from 0
            // gives 4, and next from 2 gives 3. isPlaying becomes true in both directions.
            if (mSelectedItemPosition == getMantraList().size() - 1) {
                mSelectedItemPosition = 0;
                Log.d("HomeActivity", "isNext" + mSelectedItemPosition);
            } else {
                mSelectedItemPosition = mSelectedItemPosition + 1;
                Log.d("HomeActivity", "isNext++" + mSelectedItemPosition);
            }
        } else {
            isPlaying = true;
            if (mSelectedItemPosition == 0) {

                mSelectedItemPosition = getMantraList().size() - 1;
                Log.d("HomeActivity", "isNext true" + mSelectedItemPosition);
            } else {
                mSelectedItemPosition = mSelectedItemPosition - 1;
                Log.d("HomeActivity", "isNext true--" + mSelectedItemPosition);
            }
        }

        // Flags only the new row as played, hands the list to the adapter, and scrolls to it.
        markItemSelected(mSelectedItemPosition, true);
        mantraPlayListAdapter.setMantras(mantraList);
        rvPlaylist.getLayoutManager().smoothScrollToPosition(rvPlaylist, null, mSelectedItemPosition);
    }

    /**
     * The index skipTrack moved away from on its last call.
     */
    int lastPosition = 0;

    private void updateMantraDisplay(Mantra mantra) {
        // Uses the same KEY_IMAGE_URL cache check as showMantra, but draws into the square view
        // through RoundedSquareImageTarget.
        String imageURL = "file:///android_asset/" + mantra.getImagePath();
        if (!PreferenceManager.getInstance(HomeActivity.this).getString(PrefKeys.KEY_IMAGE_URL, "").equals(imageURL)) {
            BitmapTypeRequest<Uri> builder = Glide.with(this).load(Uri.parse(imageURL)).asBitmap();
            builder.centerCrop();
            builder.into(new RoundedSquareImageTarget(
                    this,
                    mSquareImageView
            ));
            Glide.with(this).load(Uri.parse(imageURL)).asBitmap().into(mAppCompatImageViewBottomMini);
            PreferenceManager.getInstance(HomeActivity.this).putString(PrefKeys.KEY_IMAGE_URL, imageURL);
        }
        // For example, a list of 12 entries shows "12 Mantras". currentMantra and the other name
        // views are not changed here.
        tvTotalMantra.setText(mantraList.size() + " Mantras");
        tvMantraName.setText(mantra.getName());
    }

    /**
     * The fragments build their menu from the sheet state (player items while it is expanded), so
     * it is rebuilt after anything that changes that state or what it shows.
     */
    void refreshScreen() {
        supportInvalidateOptionsMenu();
    }

    /**
     * Popup "Set ringtone" for the row at mSelectedItemPosition: the same permission path the
     * mantra screens' ringtone menu item starts, which ends in setAssetAsRingtone.
     */
    void onSetRingtoneClick() {
        requestStoragePermissions();
    }

    /**
     * Popup "Download" for the row at mSelectedItemPosition: what the mantra screens' download menu
     * item does for theirs, a png under <external storage>/Mantra, scanned and added to MediaStore.
     * Without storage access it asks for it (code 102), and the grant saves.
     */
    void onDownloadClick() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Without storage access, the request goes out with code 102, and
        // onRequestPermissionsResult calls this method again once it is granted.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.storage_rationale), 102, perms);
            return;
        }
        Mantra mantra = mantraList.get(mSelectedItemPosition);
        try {
            File folder = new File(Environment.getExternalStorageDirectory(), "Mantra");
            // Creates only the single "Mantra" level, and its result is not checked.
            folder.mkdir();
            // createTempFile needs a prefix of at least three characters, so short names are
            // padded. For example, "Om" becomes "Om___" followed by generated digits and ".png".
            File file = File.createTempFile(mantra.getName().length() < 3 ? mantra.getName() + "___" : mantra.getName(), ".png", folder);
            // try-with-resources closes the asset stream and the file stream before the scan and
            // MediaStore steps.
            try (InputStream in = getAssets().open(mantra.getImagePath());
                 FileOutputStream out = new FileOutputStream(file)) {
                BitmapFactory.decodeStream(in).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Both the media scan and the MediaStore insert are started for the saved file.
            MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, new String[]{"image/png"}, null);
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
            showMessage(getString(R.string.msg_image_saved_gallery));
        } catch (IOException e) {
            Log.e("HomeActivity", "Failed to save image: " + mantra.getName(), e);
        }
    }

    /**
     * Called after a wallpaper target has set the bitmap; like a set ringtone, the screen is
     * refreshed.
     */
    void onWallpaperSet() {
        refreshScreen();
    }

    /**
     * The home toolbar's navigation icon has opened the drawer; a search keyboard left open would
     * cover it.
     */
    public void onNavigationMenuClick() {
        hideKeyboard();
    }

    /**
     * The meditation screen paused its track, so the player no longer counts as playing.
     */
    public void onMeditationPaused() {
        isPlaying = false;
    }

    /**
     * Plays the given mantra of the current list the way a tap on a playlist row does: the flags
     * mark the playlist as the source, then the player opens on that mantra.
     */
    public void playMantraSelected(Mantra mantra) {
        PreferenceManager.getInstance(this).putBoolean("isFromPlayList", true);
        PreferenceManager.getInstance(this).putBoolean("isFromHome", false);
        PreferenceManager.getInstance(this).putBoolean(PrefKeys.IS_FROM_REMINDER, false);
        // Passing true opens the mantra in reminder mode: the reminder icon is hidden, the
        // play-count dialog is suppressed and repeatLimit is left unchanged.
        openReminderMantra(mantra.getId(), true);
    }
}
