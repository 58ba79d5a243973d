/*
 * Dismisses the meditation info dialog held by the given MeditationClickListener when run, which
 * lets that listener close the dialog after a delay.
 */
package com.galvetix.mantra.fragment;

class DismissRunnable implements Runnable {
    /**
     * The listener whose dialog field is dismissed; the dialog is read at run time, not when this
     * runnable is built.
     */
    final MeditationClickListener outer;

    DismissRunnable(MeditationClickListener listener) {
        outer = listener;
    }

    @Override
    public void run() {
        outer.dialog.dismiss();
    }
}
