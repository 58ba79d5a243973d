/*
 * Drives a screen of six meditation toggles. Each toggle is tied by its number to a meditation
 * record, an mp3 kept on external storage under Mantra/<name>/<name>.mp3, and a progress bar. A
 * tap first checks storage permission. If the file is missing, it starts a DownloadService.
 * Otherwise it stops current playback and, after a short delay, a runnable for that meditation is
 * posted; playMeditation hands a one-item Mantra list and a timer built from the file's duration
 * to MediaPlayerService. Player updates arrive through a local broadcast receiver and download
 * news through a receiver registered on the activity, both live only between onResume and onPause,
 * and they reach the toggle helpers through the package-level static methods. The fragment shares
 * its mantras list with HomeActivity as mantraList, and reads the activity's mini-player title to
 * relight the right toggle when the view is recreated.
 */
package com.galvetix.mantra.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.MantraApplication;
import com.galvetix.mantra.R;
import com.galvetix.mantra.activity.HomeActivity;
import com.galvetix.mantra.base.BaseFragment;
import com.galvetix.mantra.constants.PreferenceManager;
import com.galvetix.mantra.constants.ToolbarHelper;
import com.galvetix.mantra.customview.SeekArc;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.database.model.Meditation;
import com.galvetix.mantra.db.dao.MeditationDao;
import com.galvetix.mantra.dialogfragment.MeditationInfoDialogFragment;
import com.galvetix.mantra.service.DownloadService;
import com.galvetix.mantra.service.MediaPlayerService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Must be hosted by HomeActivity, because onAttach casts the context to it. It also receives the
 * EasyPermissions callbacks; onRequestPermissionsResult hands the raw result to that library,
 * which then calls back onPermissionsGranted or onPermissionsDenied.
 */
public class MeditationFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks{
    /**
     * Butter Knife fills these fields from R.layout.fragment_meditation. Throughout the class,
     * toggle tb_N and progress_bar_N belong to meditation id N, with N from 1 to 6, and every
     * switch below keys on that number.
     */
    @BindView(R.id.seekArc)
    SeekArc seekArc;
    @BindView(R.id.tb_1)
    ToggleButton mToggole1;
    @BindView(R.id.tb_2)
    ToggleButton mToggole2;
    @BindView(R.id.tb_3)
    ToggleButton mToggole3;
    @BindView(R.id.tb_4)
    ToggleButton mToggole4;
    @BindView(R.id.tb_5)
    ToggleButton mToggole5;
    @BindView(R.id.tb_6)
    ToggleButton mToggole6;
    @BindView(R.id.progress_bar_1)
    ProgressBar progress_bar_1;
    @BindView(R.id.progress_bar_2)
    ProgressBar progress_bar_2;
    @BindView(R.id.progress_bar_3)
    ProgressBar progress_bar_3;
    @BindView(R.id.progress_bar_4)
    ProgressBar progress_bar_4;
    @BindView(R.id.progress_bar_5)
    ProgressBar progress_bar_5;
    @BindView(R.id.progress_bar_6)
    ProgressBar progress_bar_6;
    @BindView(R.id.tv_timer_start)
    TextView tv_timer_start;
    @BindView(R.id.tv_timer_end)
    TextView tv_timer_end;
    @BindView(R.id.adView_meditation_fragment)
    AdView adView_meditation_fragment;
    @BindView(R.id.img_meditation_play_pause)
    ImageView img_meditation_play_pause;
    /**
     * This is the playback list handed to the service. After restoreCurrentMeditation or
     * playMeditation runs, activity.mantraList holds this same object, so clearing either field
     * empties both.
     */
    public ArrayList<Mantra> mantras = new ArrayList<>();
    HomeActivity activity;
    /**
     * This handler carries only the update runnable posted by playMeditation, which drops its
     * pending work before posting again. The other delayed posts in this class use new Handler
     * instances, so that removal never cancels them.
     */
    Handler handler = new Handler();
    String logTag = "MeditationFragment";

    /**
     * Holds the id from the last downloadMeditation call. onPermissionsGranted reads it back for
     * request code 102 to retry that download. It starts at 0, which matches no case in the switch
     * helpers, so a retry before any download request changes no view.
     */
    private int selectedMeditation;

    /**
     * Both receivers are registered in onResume and unregistered in onPause. Those two methods must stay
     * paired, or the second register or unregister on the same receiver will fail.
     */
    private BroadcastReceiver playerReceiver = new MeditationPlaybackReceiver(this);
    private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);

    /**
     * Restore UI state based on currently playing/paused media player.
     * If meditation state is restorable, set controls; otherwise reset.
     */
    final void restoreCurrentMeditation() {
        // The mini-player title decides everything here. When the activity reports it as a
        // meditation title, the same text becomes both the folder and the file base name. For
        // example, a title T gives <external storage>/Mantra/T/T.mp3.
        if (activity.isMeditationTitle(String.valueOf(activity.mTextViewBottomMini.getText().toString()))) {
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mantra/" + activity.mTextViewBottomMini.getText().toString() + "/" + activity.mTextViewBottomMini.getText().toString() + ".mp3");
            // The title is matched, ignoring case, against the string resources meditation1 to
            // meditation5 in turn. Any other meditation title falls into the last branch and is
            // treated as id 6.
            if (activity.mTextViewBottomMini.getText().toString().equalsIgnoreCase(getResources().getString(R.string.meditation1))) {
                selectToggle(1);
                img_meditation_play_pause.setVisibility(View.VISIBLE);
                Meditation meditation = new MeditationDao(getActivity()).getByApiId(1);
                // The activity's list is emptied and then replaced by this fragment's list. After
                // the first run both fields point at one list object, so this clear also empties
                // mantras before the new entry is added.
                if (activity.mantraList != null) {
                    activity.mantraList.clear();
                }
                // The record's string id is parsed as a long, so a non-numeric id throws
                // NumberFormatException. The entry stores the path built from the title, not a
                // path taken from the record.
                mantras.add(new Mantra(Long.parseLong(meditation.getId()), meditation.getName(), "", "" + file.getPath(), "", 1));
                activity.mantraList = mantras;
            } else if (activity.mTextViewBottomMini.getText().toString().equalsIgnoreCase(getResources().getString(R.string.meditation2))) {
                selectToggle(2);
                img_meditation_play_pause.setVisibility(View.VISIBLE);
                mToggole2.setChecked(true);
                Meditation meditation = new MeditationDao(getActivity()).getByApiId(2);
                if (activity.mantraList != null) {
                    activity.mantraList.clear();
                }
                mantras.add(new Mantra(Long.parseLong(meditation.getId()), meditation.getName(), "", "" + file.getPath(), "", 1));
                activity.mantraList = mantras;
            } else if (activity.mTextViewBottomMini.getText().toString().equalsIgnoreCase(getResources().getString(R.string.meditation3))) {
                selectToggle(3);
                img_meditation_play_pause.setVisibility(View.VISIBLE);
                mToggole3.setChecked(true);
                Meditation meditation = new MeditationDao(getActivity()).getByApiId(3);
                if (activity.mantraList != null) {
                    activity.mantraList.clear();
                }
                mantras.add(new Mantra(Long.parseLong(meditation.getId()), meditation.getName(), "", "" + file.getPath(), "", 1));
                activity.mantraList = mantras;
            } else if (activity.mTextViewBottomMini.getText().toString().equalsIgnoreCase(getResources().getString(R.string.meditation4))) {
                selectToggle(4);
                img_meditation_play_pause.setVisibility(View.VISIBLE);
                mToggole4.setChecked(true);
                Meditation meditation = new MeditationDao(getActivity()).getByApiId(4);
                if (activity.mantraList != null) {
                    activity.mantraList.clear();
                }
                mantras.add(new Mantra(Long.parseLong(meditation.getId()), meditation.getName(), "", "" + file.getPath(), "", 1));
                activity.mantraList = mantras;
            } else if (activity.mTextViewBottomMini.getText().toString().equalsIgnoreCase(getResources().getString(R.string.meditation5))) {
                selectToggle(5);
                img_meditation_play_pause.setVisibility(View.VISIBLE);
                mToggole5.setChecked(true);
                Meditation meditation = new MeditationDao(getActivity()).getByApiId(5);
                if (activity.mantraList != null) {
                    activity.mantraList.clear();
                }
                mantras.add(new Mantra(Long.parseLong(meditation.getId()), meditation.getName(), "", "" + file.getPath(), "", 1));
                activity.mantraList = mantras;
            } else {
                mToggole6.setChecked(true);
                selectToggle(6);
                img_meditation_play_pause.setVisibility(View.VISIBLE);
                mToggole6.setChecked(true);
                Meditation meditation = new MeditationDao(getActivity()).getByApiId(6);
                if (activity.mantraList != null) {
                    activity.mantraList.clear();
                }
                mantras.add(new Mantra(Long.parseLong(meditation.getId()), meditation.getName(), "", "" + file.getPath(), "", 1));
                activity.mantraList = mantras;
            }
        } else {
            // Any title the activity does not report as a meditation leaves every toggle off,
            // resets both timer labels and hides the play-pause button.
            resetAllViews();
        }
    }

    /**
     * Reset toggles, colors, backgrounds and timers to defaults and hide the play button.
     */
    private void resetAllViews() {
        mToggole1.setChecked(false);
        mToggole2.setChecked(false);
        mToggole3.setChecked(false);
        mToggole4.setChecked(false);
        mToggole5.setChecked(false);
        mToggole6.setChecked(false);
        mToggole6.setTextColor(getResources().getColor(R.color.colorPrimary));
        mToggole1.setTextColor(getResources().getColor(R.color.colorPrimary));
        mToggole2.setTextColor(getResources().getColor(R.color.colorPrimary));
        mToggole3.setTextColor(getResources().getColor(R.color.colorPrimary));
        mToggole4.setTextColor(getResources().getColor(R.color.colorPrimary));
        mToggole5.setTextColor(getResources().getColor(R.color.colorPrimary));
        // Unlike clearToggleSelection, this also restores the normal background that disableToggle
        // swaps out during a download. It does not change isEnabled, so a toggle disabled for a
        // download stays disabled.
        mToggole1.setBackground(getResources().getDrawable(R.drawable.meditation_time_bg));
        mToggole2.setBackground(getResources().getDrawable(R.drawable.meditation_time_bg));
        mToggole3.setBackground(getResources().getDrawable(R.drawable.meditation_time_bg));
        mToggole4.setBackground(getResources().getDrawable(R.drawable.meditation_time_bg));
        mToggole5.setBackground(getResources().getDrawable(R.drawable.meditation_time_bg));
        mToggole6.setBackground(getResources().getDrawable(R.drawable.meditation_time_bg));
        tv_timer_end.setText("00:00");
        tv_timer_start.setText("00:00");
        img_meditation_play_pause.setVisibility(View.GONE);
    }

    /**
     * Checks exactly one toggle, numbered 1 to 6, and gives it the accent text colour, while the
     * other five are unchecked and get the primary colour. Any other number changes nothing. For
     * example, selectToggle(3) leaves only tb_3 checked and accented. Backgrounds, download icons
     * and progress bars are not touched.
     */
    private void selectToggle(int toggleNumber) {
        switch (toggleNumber) {
            case 1:
                mToggole1.setChecked(true);
                mToggole2.setChecked(false);
                mToggole3.setChecked(false);
                mToggole4.setChecked(false);
                mToggole5.setChecked(false);
                mToggole6.setChecked(false);
                mToggole1.setTextColor(getResources().getColor(R.color.colorAccent));
                mToggole4.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole2.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole3.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole5.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole6.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                mToggole2.setChecked(true);
                mToggole1.setChecked(false);
                mToggole3.setChecked(false);
                mToggole4.setChecked(false);
                mToggole5.setChecked(false);
                mToggole6.setChecked(false);

                mToggole2.setTextColor(getResources().getColor(R.color.colorAccent));
                mToggole1.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole4.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole3.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole5.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole6.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                mToggole3.setChecked(true);
                mToggole1.setChecked(false);
                mToggole2.setChecked(false);
                mToggole4.setChecked(false);
                mToggole5.setChecked(false);
                mToggole6.setChecked(false);
                mToggole3.setTextColor(getResources().getColor(R.color.colorAccent));
                mToggole1.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole2.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole4.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole5.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole6.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 4:
                mToggole4.setChecked(true);
                mToggole1.setChecked(false);
                mToggole2.setChecked(false);
                mToggole3.setChecked(false);
                mToggole5.setChecked(false);
                mToggole6.setChecked(false);
                mToggole4.setTextColor(getResources().getColor(R.color.colorAccent));
                mToggole1.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole2.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole3.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole5.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole6.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 5:
                mToggole5.setChecked(true);
                mToggole1.setChecked(false);
                mToggole2.setChecked(false);
                mToggole3.setChecked(false);
                mToggole4.setChecked(false);
                mToggole6.setChecked(false);
                mToggole5.setTextColor(getResources().getColor(R.color.colorAccent));
                mToggole1.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole2.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole3.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole4.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole6.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 6:
                mToggole6.setChecked(true);
                mToggole1.setChecked(false);
                mToggole2.setChecked(false);
                mToggole3.setChecked(false);
                mToggole4.setChecked(false);
                mToggole5.setChecked(false);
                mToggole6.setTextColor(getResources().getColor(R.color.colorAccent));
                mToggole1.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole2.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole3.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole4.setTextColor(getResources().getColor(R.color.colorPrimary));
                mToggole5.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }

    }

    /**
     * Clear toggle selection and restore default text colors.
     */
    final void clearToggleSelection() {
        // This is the first half of resetAllViews only: backgrounds, timer labels and the
        // play-pause button stay as they are.
        mToggole1.setChecked(false);
        mToggole2.setChecked(false);
        mToggole3.setChecked(false);
        mToggole4.setChecked(false);
        mToggole5.setChecked(false);
        mToggole6.setChecked(false);
        mToggole6.setTextColor(getResources().getColor(R.color.colorPrimary));
        mToggole1.setTextColor(getResources().getColor(R.color.colorPrimary));
        mToggole2.setTextColor(getResources().getColor(R.color.colorPrimary));
        mToggole3.setTextColor(getResources().getColor(R.color.colorPrimary));
        mToggole4.setTextColor(getResources().getColor(R.color.colorPrimary));
        mToggole5.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Opens the info dialog for one meditation id, passed in a bundle under the key
     * Meditation_info. Because setCancelable(false) is set, back or an outside tap does not close
     * it. The listener gets this fragment, the dialog and the id. The dialog is shown on the
     * activity's fragment manager, tagged with its simple class name.
     */
    private void showInfoDialog(int MeditationID) {
        Bundle bundle = new Bundle();
        bundle.putInt("Meditation_info", MeditationID);
        MeditationInfoDialogFragment meditationInfoDialogFragment = MeditationInfoDialogFragment.newInstance(bundle);
        meditationInfoDialogFragment.setCancelable(false);
        meditationInfoDialogFragment.setListener(new MeditationClickListener(this, meditationInfoDialogFragment, MeditationID));
        meditationInfoDialogFragment.show(getActivityFragmentManager(), meditationInfoDialogFragment.getClass().getSimpleName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meditation;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException under any other host. Every later use of activity
        // depends on this field, and the framework calls onAttach before onViewCreated.
        activity = (HomeActivity) context;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ad loads only when the activity has already built a request; otherwise the ad view
        // stays empty.
        setupToolbar();
        if (activity.adRequest != null)
            adView_meditation_fragment.loadAd(activity.adRequest);

        // Sets a MeditationBottomSheetCallback bound to this fragment on the activity's bottom
        // sheet, in place of any callback set before.
        activity.bottomSheetBehavior.setBottomSheetCallback(new MeditationBottomSheetCallback(this));

        // The service is started with the current-list-and-position action, which is also one of
        // the two actions registerPlayerReceiver listens for.
        startPlayerService();
        seekArc.setProgress(0);
        // Touch events on the arc are first handed to a MeditationTouchBlocker bound to this
        // fragment.
        seekArc.setOnTouchListener(new MeditationTouchBlocker(this));
        img_meditation_play_pause.setVisibility(View.GONE);
        // Tag 0 marks the play-pause button as showing play. onMeditationTimeClick compares the
        // tag with the Integer 0, and playback or pause flips it between 0 and 1.
        img_meditation_play_pause.setTag(0);
        progress_bar_1.setProgress(0);
        progress_bar_2.setProgress(0);
        progress_bar_3.setProgress(0);
        progress_bar_4.setProgress(0);
        progress_bar_5.setProgress(0);
        progress_bar_6.setProgress(0);

        tv_timer_start.setText("00:00");
        tv_timer_end.setText("00:00");

        seekArc.setProgress(0);

        img_meditation_play_pause.setVisibility(View.GONE);
        img_meditation_play_pause.setTag(0);
        // Order matters here. refreshDownloadStates calls resetToggle, which unchecks toggles and
        // sets the primary colour. Running it after restoreCurrentMeditation would wipe the
        // restored highlight.
        refreshDownloadStates();
        restoreCurrentMeditation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment to take part in its host's options-menu callbacks.
        setHasOptionsMenu(true);
    }

    /**
     * Reuses the activity's toolbar and drawer through ToolbarHelper. The image title is hidden,
     * and the text title shows the meditation string with the margin view made visible.
     */
    private void setupToolbar() {
        ToolbarHelper.setupHomeToolbar(activity, activity.getToolbar(), activity.getDrawerLayout());
        activity.getToolbar().findViewById(R.id.ivTitle).setVisibility(View.GONE);
        TextView tvTitle = activity.getToolbar().findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.str_meditation);
        tvTitle.setVisibility(View.VISIBLE);
        activity.getToolbar().findViewById(R.id.viewMargin).setVisibility(View.VISIBLE);
    }

    private void startPlayerService() {
        Intent intent = new Intent(activity, MediaPlayerService.class);
        intent.setAction(MediaPlayerService.currentListAndPositionAction);
        activity.startService(intent);
    }

    /**
     * Flow for every meditation button. Without storage permission, the toggle is reset and a
     * request is made. If the file is missing, the download state is shown and a download is
     * started. If the toggle is checked after the click, everything is cleared, the matching play
     * runnable is posted 200 ms later, and this toggle is highlighted right away. Unchecking a
     * downloaded toggle is reverted, so a downloaded meditation cannot be deselected by tapping
     * it.
     */
    final void onMeditation1Clicked() {
        // Event type 2 asks with request code 103, which onPermissionsGranted ignores, so after a
        // grant the user must tap again. Until then, resetToggle clears this toggle.
        if (checkStoragePermission(2)) {
            if (isDownloaded(1)) {
                if (mToggole1.isChecked()) {
                    stopAndClearSelection();
                    // A new Handler is used, so the field handler's removal in playMeditation
                    // cannot cancel this post. The toggle is highlighted at once, while playback
                    // starts 200 ms later.
                    new Handler().postDelayed(new PlayMeditation1Runnable(this), 200);
                    selectToggle(1);
                } else {
                    // This tap has already flipped the toggle to unchecked. Checking it again
                    // keeps the downloaded meditation lit instead of turning it off.
                    mToggole1.setChecked(true);
                }
            } else {
                // For a missing file, the toggle is unchecked and shows the download icon and an
                // empty bar before downloadMeditation runs its own permission check.
                showDownloadingState(1);
                downloadMeditation(1);
            }
        } else {
            resetToggle(1);
        }
    }

    /**
     * Stops the activity's playback first, then unchecks all six toggles and resets their text
     * colour. Backgrounds, icons and progress bars are left as they are.
     */
    private void stopAndClearSelection() {
        activity.stopPlayback();
        mToggole1.setChecked(false);
        mToggole2.setChecked(false);
        mToggole3.setChecked(false);
        mToggole4.setChecked(false);
        mToggole5.setChecked(false);
        mToggole6.setChecked(false);
        mToggole6.setTextColor(getResources().getColor(R.color.colorPrimary));
        mToggole1.setTextColor(getResources().getColor(R.color.colorPrimary));
        mToggole2.setTextColor(getResources().getColor(R.color.colorPrimary));
        mToggole3.setTextColor(getResources().getColor(R.color.colorPrimary));
        mToggole4.setTextColor(getResources().getColor(R.color.colorPrimary));
        mToggole5.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Same flow as onMeditation1Clicked, applied to toggle 2 with PlayMeditation2Runnable.
     */
    final void onMeditation2Clicked() {

        if (checkStoragePermission(2)) {
            if (isDownloaded(2)) {
                if (mToggole2.isChecked()) {
                    stopAndClearSelection();
                    new Handler().postDelayed(new PlayMeditation2Runnable(this), 200);
                    selectToggle(2);
                } else {
                    mToggole2.setChecked(true);
                }
            } else {
                showDownloadingState(2);
                downloadMeditation(2);
            }
        } else {
            resetToggle(2);
        }
    }

    /**
     * Same flow as onMeditation1Clicked, applied to toggle 3 with PlayMeditation3Runnable.
     */
    final void onMeditation3Clicked() {

        if (checkStoragePermission(2)) {
            if (isDownloaded(3)) {
                if (mToggole3.isChecked()) {
                    stopAndClearSelection();
                    new Handler().postDelayed(new PlayMeditation3Runnable(this), 200);
                    selectToggle(3);
                } else {
                    mToggole3.setChecked(true);
                }
            } else {
                showDownloadingState(3);
                downloadMeditation(3);
            }
        } else {
            resetToggle(3);
        }
    }

    /**
     * Same flow as onMeditation1Clicked, applied to toggle 4 with PlayMeditation4Runnable.
     */
    final void onMeditation4Clicked() {

        if (checkStoragePermission(2)) {
            if (isDownloaded(4)) {
                if (mToggole4.isChecked()) {
                    stopAndClearSelection();
                    new Handler().postDelayed(new PlayMeditation4Runnable(this), 200);
                    selectToggle(4);
                } else {
                    mToggole4.setChecked(true);
                }
            } else {
                showDownloadingState(4);
                downloadMeditation(4);
            }
        } else {
            resetToggle(4);
        }
    }

    /**
     * Same flow as onMeditation1Clicked, applied to toggle 5 with PlayMeditation5Runnable.
     */
    final void onMeditation5Clicked() {
        if (checkStoragePermission(2)) {
            if (isDownloaded(5)) {
                if (mToggole5.isChecked()) {
                    stopAndClearSelection();
                    new Handler().postDelayed(new PlayMeditation5Runnable(this), 200);
                    selectToggle(5);
                } else {
                    mToggole5.setChecked(true);
                }
            } else {
                showDownloadingState(5);
                downloadMeditation(5);
            }
        } else {
            resetToggle(5);
        }
    }

    /**
     * Same flow as onMeditation1Clicked, applied to toggle 6 with PlayMeditation6Runnable.
     */
    final void onMeditation6Clicked() {

        if (checkStoragePermission(2)) {
            if (isDownloaded(6)) {
                if (mToggole6.isChecked()) {
                    stopAndClearSelection();
                    new Handler().postDelayed(new PlayMeditation6Runnable(this), 200);
                    selectToggle(6);
                } else {
                    mToggole6.setChecked(true);
                }
            } else {
                showDownloadingState(6);
                downloadMeditation(6);
            }
        } else {
            resetToggle(6);
        }
    }

    /**
     * Whether the meditation's folder and mp3 file exist on external storage.
     */
    private boolean isDownloaded(int MeditationID) {
        // A missing record counts as not downloaded. A tap then goes to downloadMeditation, which
        // finds the same missing record and only shows a toast. For a record named N, Mantra/N
        // must be a directory and Mantra/N/N.mp3 a regular file.
        Meditation meditation = new MeditationDao(getActivity()).getByApiId(MeditationID);
        if (meditation != null) {
            String fileName = meditation.getName();
            if (new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mantra/" + fileName).isDirectory()
                    && new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mantra/" + fileName + "/" + fileName
                    + ".mp3").isFile()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The id is stored first so that a download permission granted later (code 102 in onPermissionsGranted) can start
     * the same download.
     */
    private void downloadMeditation(int MeditationID) {
        selectedMeditation = MeditationID;
        // Event type 1 makes a refused request use code 102, which onPermissionsGranted maps back to this method.
        if (checkStoragePermission(1)) {
            Meditation meditation = new MeditationDao(getActivity()).getByApiId(MeditationID);
            if (meditation != null) {
                // The record's audio value is handed to the service as the download URL. The
                // record's name serves as both the folder name and the file base name.
                String filePath = meditation.getAudio();
                String fileName = new MeditationDao(getActivity()).getByApiId(MeditationID).getName();
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/Mantra/" + fileName);
                // A download starts whenever the mp3 is missing, also into a folder that a broken
                // download left. The toggle is disabled below, so repeated clicks during a download
                // start nothing more.
                if (!new File(file, fileName + ".mp3").isFile()) {
                    // mkdir creates only the last folder level, and an existing folder is left as
                    // it is. The toggle is then disabled before the service starts.
                    file.mkdir();
                    disableToggle(MeditationID);
                    Intent intent = new Intent(getActivity(), DownloadService.class);
                    intent.putExtra("filename", fileName);
                    intent.putExtra("urlpath", filePath);
                    // The id travels as a String, for example "3" for meditation 3, next to the
                    // file name and URL under the keys filename and urlpath.
                    intent.putExtra("meditation", "" + MeditationID);
                    getActivity().startService(intent);
                }
            } else {
                // Reached only when no record exists for the id. The toast reuses the no-internet
                // message, and nothing is downloaded.
                Toast.makeText(activity, getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Gives one toggle the download-pending look: download icon on the right, unchecked, primary
     * colour, and the bar shown at 0. Unlike showDownloadState it also unchecks and recolours the
     * toggle, so a tap that leads to a download does not leave it lit.
     */
    private void showDownloadingState(int MeditationID) {

        switch (MeditationID) {
            case 1:
                mToggole1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_file_download, 0);
                mToggole1.setChecked(false);
                mToggole1.setTextColor(getResources().getColor(R.color.colorPrimary));
                progress_bar_1.setVisibility(View.VISIBLE);
                progress_bar_1.setProgress(0);
                break;
            case 2:
                mToggole2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_file_download, 0);
                mToggole2.setChecked(false);
                mToggole2.setTextColor(getResources().getColor(R.color.colorPrimary));
                progress_bar_2.setVisibility(View.VISIBLE);
                progress_bar_2.setProgress(0);
                break;
            case 3:
                mToggole3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_file_download, 0);
                mToggole3.setChecked(false);
                mToggole3.setTextColor(getResources().getColor(R.color.colorPrimary));
                progress_bar_3.setVisibility(View.VISIBLE);
                progress_bar_3.setProgress(0);
                break;
            case 4:
                mToggole4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_file_download, 0);
                mToggole4.setChecked(false);
                mToggole4.setTextColor(getResources().getColor(R.color.colorPrimary));
                progress_bar_4.setVisibility(View.VISIBLE);
                progress_bar_4.setProgress(0);
                break;
            case 5:
                mToggole5.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_file_download, 0);
                mToggole5.setChecked(false);
                mToggole5.setTextColor(getResources().getColor(R.color.colorPrimary));
                progress_bar_5.setVisibility(View.VISIBLE);
                progress_bar_5.setProgress(0);
                break;
            case 6:
                mToggole6.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_file_download, 0);
                mToggole6.setChecked(false);
                mToggole6.setTextColor(getResources().getColor(R.color.colorPrimary));
                progress_bar_6.setVisibility(View.VISIBLE);
                progress_bar_6.setProgress(0);
                break;
        }
    }

    /**
     * Show the download progress of a meditation.
     */
    private void updateDownloadProgress(int MeditationID, int progress) {
        // The value goes straight to the bar, so its scale is set by the bar's maximum. Ids
        // outside 1 to 6 are ignored.
        switch (MeditationID) {
            case 1:
                progress_bar_1.setProgress(progress);
                break;
            case 2:
                progress_bar_2.setProgress(progress);
                break;
            case 3:
                progress_bar_3.setProgress(progress);
                break;
            case 4:
                progress_bar_4.setProgress(progress);
                break;
            case 5:
                progress_bar_5.setProgress(progress);
                break;
            case 6:
                progress_bar_6.setProgress(progress);
                break;
        }
    }

    /**
     * Disable a meditation toggle while it downloads.
     */
    private void disableToggle(int MeditationID) {
        // Neither resetToggle nor refreshDownloadStates re-enables a toggle. Only enableToggle,
        // reached from outside through enableMeditationToggle, restores isEnabled together with
        // the normal background.
        switch (MeditationID) {
            case 1:
                mToggole1.setEnabled(false);
                mToggole1.setBackgroundResource(R.drawable.meditation_time_tv_enable);
                break;
            case 2:
                mToggole2.setEnabled(false);
                mToggole2.setBackgroundResource(R.drawable.meditation_time_tv_enable);
                break;
            case 3:
                mToggole3.setEnabled(false);
                mToggole3.setBackgroundResource(R.drawable.meditation_time_tv_enable);
                break;
            case 4:
                mToggole4.setEnabled(false);
                mToggole4.setBackgroundResource(R.drawable.meditation_time_tv_enable);
                break;
            case 5:
                mToggole5.setEnabled(false);
                mToggole5.setBackgroundResource(R.drawable.meditation_time_tv_enable);
                break;
            case 6:
                mToggole6.setEnabled(false);
                mToggole6.setBackgroundResource(R.drawable.meditation_time_tv_enable);
                break;
        }
    }

    /**
     * Reverses disableToggle for one id: the toggle is enabled again and gets the
     * meditation_time_bg background. Other ids change nothing.
     */
    private void enableToggle(int MeditationID) {
        switch (MeditationID) {
            case 1:
                mToggole1.setEnabled(true);
                mToggole1.setBackgroundResource(R.drawable.meditation_time_bg);
                break;
            case 2:
                mToggole2.setEnabled(true);
                mToggole2.setBackgroundResource(R.drawable.meditation_time_bg);
                break;
            case 3:
                mToggole3.setEnabled(true);
                mToggole3.setBackgroundResource(R.drawable.meditation_time_bg);
                break;
            case 4:
                mToggole4.setEnabled(true);
                mToggole4.setBackgroundResource(R.drawable.meditation_time_bg);
                break;
            case 5:
                mToggole5.setEnabled(true);
                mToggole5.setBackgroundResource(R.drawable.meditation_time_bg);
                break;
            case 6:
                mToggole6.setEnabled(true);
                mToggole6.setBackgroundResource(R.drawable.meditation_time_bg);
                break;
        }
    }

    /**
     * Reset a single meditation toggle UI (checkbox, icon, color, progress).
     */
    private void resetToggle(int MeditationID) {
        // This is also the downloaded look used by refreshDownloadStates and showDownloadedState:
        // no icon, and a hidden, zeroed bar. It leaves isEnabled and the background unchanged.
        switch (MeditationID) {
            case 1:
                mToggole1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mToggole1.setChecked(false);
                mToggole1.setTextColor(getResources().getColor(R.color.colorPrimary));
                progress_bar_1.setVisibility(View.GONE);
                progress_bar_1.setProgress(0);
                break;
            case 2:
                mToggole2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mToggole2.setChecked(false);
                mToggole2.setTextColor(getResources().getColor(R.color.colorPrimary));
                progress_bar_2.setVisibility(View.GONE);
                progress_bar_2.setProgress(0);
                break;
            case 3:
                mToggole3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mToggole3.setChecked(false);
                mToggole3.setTextColor(getResources().getColor(R.color.colorPrimary));
                progress_bar_3.setVisibility(View.GONE);
                progress_bar_3.setProgress(0);
                break;
            case 4:
                mToggole4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mToggole4.setChecked(false);
                mToggole4.setTextColor(getResources().getColor(R.color.colorPrimary));
                progress_bar_4.setVisibility(View.GONE);
                progress_bar_4.setProgress(0);
                break;
            case 5:
                mToggole5.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mToggole5.setChecked(false);
                mToggole5.setTextColor(getResources().getColor(R.color.colorPrimary));
                progress_bar_5.setVisibility(View.GONE);
                progress_bar_5.setProgress(0);
                break;
            case 6:
                mToggole6.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mToggole6.setChecked(false);
                mToggole6.setTextColor(getResources().getColor(R.color.colorPrimary));
                progress_bar_6.setVisibility(View.GONE);
                progress_bar_6.setProgress(0);
                break;
        }
    }

    /**
     * Update download UI (icon/progress visibility) for a meditation.
     */
    private void showDownloadState(int MeditationID) {

        // Keeps the checked state and text colour as they are, so refreshDownloadStates can mark a
        // missing file without changing which toggle is lit.
        switch (MeditationID) {
            case 1:
                mToggole1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_file_download, 0);
                progress_bar_1.setVisibility(View.VISIBLE);
                progress_bar_1.setProgress(0);
                break;
            case 2:
                mToggole2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_file_download, 0);
                progress_bar_2.setVisibility(View.VISIBLE);
                progress_bar_2.setProgress(0);
                break;
            case 3:
                mToggole3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_file_download, 0);
                progress_bar_3.setVisibility(View.VISIBLE);
                progress_bar_3.setProgress(0);
                break;
            case 4:
                mToggole4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_file_download, 0);
                progress_bar_4.setVisibility(View.VISIBLE);
                progress_bar_4.setProgress(0);
                break;
            case 5:
                mToggole5.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_file_download, 0);
                progress_bar_5.setVisibility(View.VISIBLE);
                progress_bar_5.setProgress(0);
                break;
            case 6:
                mToggole6.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_file_download, 0);
                progress_bar_6.setVisibility(View.VISIBLE);
                progress_bar_6.setProgress(0);
                break;
        }

    }

    // Package-level access to the toggle helpers for this fragment's receivers and callbacks.
    static void setDownloadProgress(MeditationFragment fragment, int MeditationID, int progress) {
        fragment.updateDownloadProgress(MeditationID, progress);
    }

    static void showDownloadedState(MeditationFragment fragment, int MeditationID) {
        // The downloaded look is the plain toggle, so this maps to resetToggle, which also
        // unchecks it.
        fragment.resetToggle(MeditationID);
    }

    static void enableMeditationToggle(MeditationFragment fragment, int MeditationID) {
        fragment.enableToggle(MeditationID);
    }

    static void showDownloadRequiredState(MeditationFragment fragment, int MeditationID) {
        fragment.showDownloadState(MeditationID);
    }

    /**
     * Refresh download/toggle states by checking file system for each meditation.
     */
    private void refreshDownloadStates() {
        // Ids 1 to 6 match the six toggles, and a new DAO is built for each id. An id without a
        // record leaves its views untouched. An existing file gets the plain look, and a missing
        // one gets the download icon and an empty bar.
        for (int meditationId = 1; meditationId <= 6; meditationId++) {
            Meditation meditation = new MeditationDao(getActivity()).getByApiId(meditationId);
            if (meditation != null) {
                String fileName = meditation.getName();
                File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/Mantra/" + fileName);
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/Mantra/" + fileName + "/" + fileName + ".mp3");
                if (folder.isDirectory() && file.isFile()) {
                    resetToggle(meditationId);
                } else {
                    showDownloadState(meditationId);
                }
            }
        }
    }

    /**
     * Verify storage permissions and request if needed.
     * eventType 1 is a download, 2 a meditation click.
     */
    private boolean checkStoragePermission(int eventType) {
        // Read and write storage must both be held. Holding only one of them still triggers a
        // request.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            return true;
        } else {
            // The request is asynchronous: false is returned at once and the answer arrives later
            // through onRequestPermissionsResult. Event type 1 maps to 102 and anything else to
            // 103, so checkStoragePermission(2) asks with 103.
            EasyPermissions.requestPermissions(this, getString(R.string.storage_rationale),
                    eventType == 1 ? 102 : 103, perms);
            return false;
        }
    }

    /**
     * Start meditation playback, initialize repeat settings, and bind progress updates.
     */
    final void playMeditation(int MeditationID) {
        // The service gets countdown command 4, and the activity stops playback, both before the
        // new list is built.
        getActivity().startService(MediaPlayerService.createCountDownTimerIntent(getActivity(), 4));
        activity.stopPlayback();
        // The record is used here without a null check. The click handlers post their play
        // runnables only after isDownloaded returns true, and that check is false for a missing
        // record.
        Meditation meditation = new MeditationDao(getActivity()).getByApiId(MeditationID);
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Mantra/" + meditation.getName() + "/" + meditation.getName() + ".mp3");
        if (!file.isDirectory()) {
            if (mantras != null)
                mantras.clear();
        }

        // Uses the same list sharing as restoreCurrentMeditation: the activity's list is emptied
        // and replaced by mantras. Both position fields are set to 0, the index of the single
        // entry.
        if (activity.mantraList != null) {
            activity.mantraList.clear();
        }
        mantras.add(new Mantra(Long.parseLong(meditation.getId()), meditation.getName(), "", "" + file.getPath(), "", 1));
        activity.mantraList = mantras;
        activity.mSelectedItemPosition = 0;
        activity.pendingPosition = 0;

        // Duration in milliseconds, or 0 when the file cannot be opened. It feeds the meditation
        // timer intent sent below.
        long time = readDurationMillis(file);

        // These three values are written before the play intent starts: isRepeatLimited true,
        // MANTRA_REPEAT_COUNT 1 and repeatCount 0.
        PreferenceManager.getInstance(getActivity()).putBoolean("isRepeatLimited", true);
        PreferenceManager.getInstance(getActivity()).putInt("MANTRA_REPEAT_COUNT", 1);
        PreferenceManager.getInstance(getActivity()).putInt("repeatCount", 0);
        // A new ArrayList copy of the list goes into the intent, starting at position 0, so a
        // later clear of mantras does not change what was sent.
        getActivity().startService(MediaPlayerService.createPlayIntent(getActivity(), new ArrayList<>(activity.mantraList), 0));

        img_meditation_play_pause.setImageResource(R.drawable.ic_pause_white);
        // The previous and next controls of the bottom player are hidden while a meditation plays.
        activity.mAppCompatImageViewBottomPrevious.setVisibility(View.INVISIBLE);
        activity.mAppCompatImageViewBottomNext.setVisibility(View.INVISIBLE);
        getActivity().startService(MediaPlayerService.createMeditationTimerIntent(getActivity(), time));
        // Drops every pending message and runnable on the field handler, so only the update
        // runnable posted just below stays queued there.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches. No line of this method clears
        // it; the last step posts a MeditationWindowFlagClearer to run 200 ms later on a new
        // Handler.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        handler.postDelayed(new MeditationUpdateRunnable(this), 100);
        new Handler().postDelayed(new MeditationWindowFlagClearer(this), 200);


    }

    /**
     * Reads the file's duration metadata, in milliseconds, through MediaMetadataRetriever. If the
     * source cannot be set, the toggles are checked against the disk again, the retriever is
     * released and 0 is returned. The minute and second strings only go to the log: for 125000 ms,
     * seconds is (125000 % 60000) / 1000 = 5 and minutes is 125000 / 60000 = 2.
     */
    private long readDurationMillis(File file) {
        long time = 0;
        String seconds;
        String minutes;

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // The absolute path is parsed into a Uri with no scheme and opened through the
            // activity context. Any exception ends the method through the catch below.
            mmr.setDataSource(getActivity(), Uri.parse(file.getAbsolutePath()));
        } catch (Exception exception) {
            refreshDownloadStates();
            try {
                mmr.release();
            } catch (IOException releaseException) {
                Log.w("time", releaseException);
            }
            return time;
        }
        String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // Released once the duration is read, before a missing duration can throw below.
        try {
            mmr.release();
        } catch (IOException exception) {
            Log.w("time", exception);
        }
        Log.v("time", duration);
        time = Long.parseLong(duration);
        seconds = String.valueOf((time % 60000) / 1000);
        Log.v("seconds", seconds);
        minutes = String.valueOf(time / 60000);
        String result = minutes + ":" + seconds;
        Log.v("minutes", minutes + "");

        return time;
    }

    /**
     * Listens on LocalBroadcastManager for the player's list-and-position action and its
     * meditation timer action. It is paired with unregisterPlayerReceiver through onResume and
     * onPause.
     */
    private void registerPlayerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(MediaPlayerService.currentListAndPositionAction);
        filter.addAction(MediaPlayerService.meditationTimerAction);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(
                playerReceiver, filter);
    }

    private void unregisterPlayerReceiver() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(playerReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterPlayerReceiver();
        // The download receiver was registered on getActivity(), not the local manager, so it is
        // unregistered there too.
        getActivity().unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The disk is checked again here, because download broadcasts sent while the fragment was
        // paused were not received.
        registerPlayerReceiver();
        refreshDownloadStates();
        // Only broadcasts carrying the action string "service receiver" reach the download
        // receiver.
        getActivity().registerReceiver(downloadReceiver, new IntentFilter("service receiver"));
        // Reports a screen view named with the meditation title string each time the fragment
        // resumes.
        MantraApplication.getInstance().trackScreenView(activity, getString(R.string.str_meditation));

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A refusal is not asked again here; a later tap on a meditation asks anew.
    }

    /**
     * Pause playback UI and notify the service to pause.
     */
    public void pausePlayback() {
        // The null check covers a call that arrives with no bound view. The service call runs
        // either way, with the same code 2 that the play-pause button sends when pausing.
        if (img_meditation_play_pause != null) {
            img_meditation_play_pause.setImageResource(R.drawable.ic_play_black);
            img_meditation_play_pause.setTag(0);
        }
        getActivity().startService(MediaPlayerService.createCountDownTimerIntent(getActivity(), 2));
    }

    /**
     * Resume playback UI and notify the service to resume.
     */
    public void resumePlayback() {
        // As in pausePlayback, the icon and tag change only when the view is bound, and the
        // service gets code 3, the same code the button sends when starting.
        if (img_meditation_play_pause != null) {
            img_meditation_play_pause.setImageResource(R.drawable.ic_pause_white);
            img_meditation_play_pause.setTag(1);
        }
        getActivity().startService(MediaPlayerService.createCountDownTimerIntent(getActivity(), 3));

    }

    /**
     * Show the info dialog for a meditation time, or toggle play/pause.
     */
    void onMeditationTimeClick(View view) {
        // A tap on a toggle only opens its info dialog here. The play-pause button branches on its
        // tag instead.
        switch (view.getId()) {

            case R.id.tb_1:
                showInfoDialog(1);
                break;
            case R.id.tb_2:
                showInfoDialog(2);
                break;
            case R.id.tb_3:
                showInfoDialog(3);
                break;
            case R.id.tb_4:
                showInfoDialog(4);
                break;
            case R.id.tb_5:
                showInfoDialog(5);
                break;
            case R.id.tb_6:
                showInfoDialog(6);
                break;

            case R.id.img_meditation_play_pause:
                // Tag Integer 0 means the button shows play. A MeditationStartPlaybackTask is
                // posted 100 ms later, the icon turns to pause, the tag becomes 1 and the service
                // gets code 3, as in resumePlayback.
                if (img_meditation_play_pause.getTag().equals(0)) {
                    Log.d("image", "meditaion play");
                    new Handler().postDelayed(new MeditationStartPlaybackTask(this), 100);

                    img_meditation_play_pause.setImageResource(R.drawable.ic_pause_white);
                    img_meditation_play_pause.setTag(1);
                    getActivity().startService(MediaPlayerService.createCountDownTimerIntent(getActivity(), 3));
                } else {
                    // Tag 1 means the button shows pause. A MeditationResumePlaybackTask is posted
                    // 100 ms later, the icon turns to play, the tag becomes 0, the service gets
                    // code 2, as in pausePlayback, and the activity's onMeditationPaused is
                    // called.
                    Log.d("image", "meditaion pause");
                    new Handler().postDelayed(new MeditationResumePlaybackTask(this), 100);
                    img_meditation_play_pause.setImageResource(R.drawable.ic_play_black);
                    img_meditation_play_pause.setTag(0);
                    getActivity().startService(MediaPlayerService.createCountDownTimerIntent(getActivity(), 2));
                    activity.onMeditationPaused();
                }
                break;

        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the download code acts here. A grant for code 103, asked on a meditation tap, does
        // nothing, and the user taps again. selectedMeditation still holds the id from the
        // downloadMeditation call whose check was refused.
        if (requestCode == 102) {
            downloadMeditation(selectedMeditation);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that the onPermissionsDenied/onPermissionsGranted callbacks above are invoked.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


}
