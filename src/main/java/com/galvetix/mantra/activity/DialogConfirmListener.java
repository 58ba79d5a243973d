/*
 * Dialog callback for the aarti detail screen: it dismisses the dialog for any button, and stops
 * playback only when the button code is 1.
 */
package com.galvetix.mantra.activity;

import android.content.DialogInterface;

import com.galvetix.mantra.listener.DialogActionListener;

class DialogConfirmListener implements DialogActionListener {
  final AartiDetailActivity activity;

  DialogConfirmListener(AartiDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onDialogButtonClick(DialogInterface dialog, int whichButton) {
    dialog.dismiss();
    if (whichButton == 1)
      activity.stopPlayback();
  }
}
