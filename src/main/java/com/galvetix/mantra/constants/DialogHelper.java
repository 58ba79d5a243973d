/*
 * Builds and shows a themed confirm dialog whose positive button reports 1 and whose fixed
 * "Cancel" button reports -1 to the same listener, each dismissing the dialog first.
 */
package com.galvetix.mantra.constants;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;

import com.galvetix.mantra.R;
import com.galvetix.mantra.listener.DialogActionListener;

public class DialogHelper {

  public static AlertDialog createConfirmDialog(Context context, String title, String message,
      String positiveButton, DialogActionListener listener) {

    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
        new ContextThemeWrapper(context, R.style.MyDialog));
    // With cancelable off, Back and outside taps don't close it, so the listener hears only from
    // the two buttons.
    alertDialogBuilder.setCancelable(false);
    alertDialogBuilder.setTitle(title);
    alertDialogBuilder.setMessage(message);

    alertDialogBuilder.setPositiveButton(positiveButton, new ConfirmClickListener(listener));
    alertDialogBuilder.setNegativeButton("Cancel", new CancelClickListener(listener));

    // show() creates the dialog, displays it and returns it.
    return alertDialogBuilder.show();
  }
}
