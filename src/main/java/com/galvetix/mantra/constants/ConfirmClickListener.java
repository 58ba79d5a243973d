/*
 * Dialog button handler that dismisses the dialog, then reports a confirm to the listener with
 * code 1, whichever button Android passed in `which`.
 */
package com.galvetix.mantra.constants;

import android.content.DialogInterface;

import com.galvetix.mantra.listener.DialogActionListener;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

  final DialogActionListener listener;

  ConfirmClickListener(DialogActionListener listener) {
    this.listener = listener;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    // A null listener is allowed: the dialog still closes and nothing is reported.
    if (null != listener) {
      // 1 reports the confirm button
      listener.onDialogButtonClick(dialog, 1);
    }
  }
}
