/*
 * Dialog button callback for the home screen that dismisses the dialog, whichever button was
 * pressed, and does nothing else.
 */
package com.galvetix.mantra.activity;

import android.content.DialogInterface;

class HomeDialogDismissListener implements DialogInterface.OnClickListener {
  final HomeActivity activity;

  HomeDialogDismissListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
