/*
 * Callback for a dialog button press, given the dialog and which button.
 */
package com.galvetix.mantra.listener;

import android.content.DialogInterface;

public interface DialogActionListener {

    void onDialogButtonClick(DialogInterface dialog, int which);

}
