/*
 * Confirms playing the home activity's mantra list as a playlist. It shows the bottom-bar previous
 * and next buttons, brings the bottom sheet to expanded, refreshes the adapter with the current
 * list, and then sends the media player service a countdown intent followed by a play intent for
 * the list from the selected position.
 */
package com.galvetix.mantra.activity;

import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.service.MediaPlayerService;

import java.util.ArrayList;

class PlaylistDialogConfirmListener implements DialogInterface.OnClickListener {
  final HomeActivity activity;

  PlaylistDialogConfirmListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.mAppCompatImageViewBottomPrevious.setVisibility(View.VISIBLE);
    activity.mAppCompatImageViewBottomNext.setVisibility(View.VISIBLE);

    dialog.dismiss();

    // Collapsing an already expanded sheet first means the setState call below always produces a
    // state change.
    if (activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      // Collapsing first makes an already-expanded sheet change state again.
      activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    activity.mantraPlayListAdapter.setMantras(activity.mantraList);
    activity.mantraPlayListAdapter.notifyDataSetChanged();
    // The countdown intent is started before the play intent.
    activity.startService(MediaPlayerService.createCountDownTimerIntent(activity, 4));
    // Passes a new ArrayList built from mantraList together with mSelectedItemPosition as the
    // starting item.
    activity.startService(MediaPlayerService.createPlayIntent(activity, new ArrayList<Mantra>(activity.mantraList), activity.mSelectedItemPosition));

  }
}
