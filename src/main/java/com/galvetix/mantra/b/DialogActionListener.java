package com.galvetix.mantra.b;

import android.content.DialogInterface;

/**
 * Callback for a dialog button press, where which identifies the pressed button.
 */
public interface DialogActionListener {

    void onClick(DialogInterface dialog, int which);

}
