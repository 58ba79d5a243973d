package com.galvetix.mantra.constants;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.galvetix.mantra.R;
import com.galvetix.mantra.listener.DialogActionListener;

public class DialogHelper {

  public static android.support.v7.app.n createConfirmDialog(Context context, String title, String message,
      String positiveButton, DialogActionListener listener) {

    android.support.v7.app.n.a_2 alertDialogBuilder = new android.support.v7.app.n.a_2(
        new ContextThemeWrapper(context, R.style.MyDialog));
    // The dialog cannot be cancelled with back or an outside tap, so one of the two buttons must
    // close it.
    alertDialogBuilder.a(false);
    alertDialogBuilder.b(title);
    alertDialogBuilder.a(message);

    alertDialogBuilder.b(positiveButton, new ConfirmClickListener(listener));
    alertDialogBuilder.a("Cancel", new CancelClickListener(listener));

    // Builds and shows the dialog in one step and returns it.
    return alertDialogBuilder.c();
  }
}
