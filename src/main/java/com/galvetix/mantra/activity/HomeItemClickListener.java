/*
 * Handles clicks on a mantra row's play/pause and option-menu views, reading and writing shared
 * state on HomeActivity. Every click first records the row as both the pending and the selected
 * position. A play click either wobbles the reminder icon and posts a DelayedPlayCountDialog, or
 * flips the row's played flag, shows the mantra and hands the whole mantra list with the row index
 * to MediaPlayerService. A menu click toggles a popup whose entries share one
 * MantraItemMenuListener bound to the row. Except on the wobble path, the clicked position becomes
 * lastPosition at the end, which the next play click compares against.
 */
package com.galvetix.mantra.activity;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvetix.mantra.R;
import com.galvetix.mantra.constants.PreferenceManager;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.listener.ItemClickCallback;
import com.galvetix.mantra.service.MediaPlayerService;

/**
 * Listener used to detect the play/pause and menu clicks on the list items. The menu helps to share, download or set wallpaper.
 */
class HomeItemClickListener implements ItemClickCallback<Mantra> {
    final HomeActivity activity;

    HomeItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Mantra item, int position) {
        activity.pendingPosition = position;
        activity.mSelectedItemPosition = position;
        Log.d("HomeActivity", "mantraPlayListAdapter" + activity.mSelectedItemPosition);
        Log.d("HomeActivity", "position" + position);
        switch (view.getId()) {
            case R.id.ivPlayPause:
                // Opened from home with a stored repeat count of 0, the click takes the alert path
                // instead of playing; an unset count reads as 1, so it plays.
                boolean isFromHome = PreferenceManager.getInstance(activity).getBoolean("isFromHome", false);
                int repeatCount = PreferenceManager.getInstance(activity).getInt("MANTRA_REPEAT_COUNT", 1);
                if (isFromHome && repeatCount == 0) {
                    // Display alert animation
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                            activity.ivReminderIcon, "rotation", 0f, 20f, 0f, -20f, 0f);
                    // Repeat count 3 runs the 100 ms wobble four times, about 400 ms in all, so
                    // the dialog posted at 300 ms appears while the icon is still moving.
                    objectAnimator.setRepeatCount(3);
                    objectAnimator.setDuration(100);
                    objectAnimator.start();
                    new Handler().postDelayed(new DelayedPlayCountDialog(this), 300);
                    // Returning here skips the lastPosition update at the end, so the next click
                    // still compares against the earlier row.
                    return;
                } else {
                    // Flips the played flag of the list entry, so a second click on a row that is
                    // marked played sets it back to false.
                    if (activity.mantraList.get(position).isPlayed()) {
                        activity.mantraList.get(position).setPlayed(false);
                    } else {
                        activity.mantraList.get(position).setPlayed(true);
                    }
                    // Resets only when the clicked row differs from the last clicked row and the
                    // item reports played; e.g. last click on row 2, now row 5 played, resets,
                    // while clicking row 5 again does not.
                    if (activity.mSelectedItemPosition != activity.lastPosition
                            && item.isPlayed()) {
                        activity.resetRepeatCount();
                    }
                    // Update the play state of home list item
                    activity.mantraList.set(position, item);
                    // mSelectedItemPosition was set to position at the top, so this reads back the
                    // entry just updated.
                    activity.showMantra(activity.mantraList.get(activity.mSelectedItemPosition));
                    activity.updatePlayState("Play");

                    // Provide the predefined list to the service
                    // The service receives the whole list and the index, so it can continue past
                    // this row.
                    activity.startService(MediaPlayerService.createPlayIntent(
                            activity, activity.mantraList, activity.mSelectedItemPosition));
                }
                break;
            case R.id.ivOptionMenu:
                // The menu toggles: a missing or hidden popup is rebuilt fresh for this row, while
                // a showing one is only dismissed, so a click while it is open builds nothing new.
                if (activity.popupWindow == null || !activity.popupWindow.isShowing()) {
                    View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_window_more, null);
                    activity.popupWindow = new PopupWindow(
                            popupView,
                            RadioGroup.LayoutParams.WRAP_CONTENT,
                            RadioGroup.LayoutParams.WRAP_CONTENT
                    );
                    activity.popupWindow.setOutsideTouchable(true);
                    activity.popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
                    TextView tvShare = popupView.findViewById(R.id.tvShare);
                    TextView tvDownload = popupView.findViewById(R.id.tvDownload);
                    TextView tvSetAsWallpaper = popupView.findViewById(R.id.tvSetWallpaper);
                    TextView tvSetAsRingtone = popupView.findViewById(R.id.tvSetRingtone);
                    // One listener serves all four entries and carries the row position, so every
                    // entry acts on the mantra of the row that opened the menu.
                    MantraItemMenuListener clickListener = new MantraItemMenuListener(this, position);
                    tvShare.setOnClickListener(clickListener);
                    tvDownload.setOnClickListener(clickListener);
                    tvSetAsWallpaper.setOnClickListener(clickListener);
                    tvSetAsRingtone.setOnClickListener(clickListener);
                    activity.popupWindow.showAsDropDown(view);
                    activity.popupWindow.setOnDismissListener(new PopupDismissListener(this));
                } else {
                    activity.popupWindow.dismiss();
                }
                break;
        }
        activity.lastPosition = position;
    }
}
