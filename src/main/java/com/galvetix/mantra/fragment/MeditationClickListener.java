/*
 * Handles the two buttons of a MeditationInfoDialogFragment opened for the meditation numbered
 * index in MeditationFragment. Cancel closes the dialog at once and calls the fragment's
 * clearToggleSelection and restoreCurrentMeditation. Play compares the activity's mini player
 * title with that meditation's string. A match takes the cancel path's two fragment calls;
 * otherwise the fragment's matching onMeditationNClicked runs. After play, the dialog is dismissed
 * 300 ms later through DismissRunnable.
 */
package com.galvetix.mantra.fragment;

import android.os.Handler;
import android.view.View;

import com.galvetix.mantra.R;
import com.galvetix.mantra.dialogfragment.MeditationInfoDialogFragment;

class MeditationClickListener implements MeditationInfoDialogFragment.MeditationActionListener {
    final MeditationFragment fragment;
    final MeditationInfoDialogFragment dialog;
    /**
     * The meditation number picked by the play branch; only 1 to 6 have cases.
     */
    final int index;

    MeditationClickListener(MeditationFragment meditationFragment, MeditationInfoDialogFragment dialog, int index) {
        this.fragment = meditationFragment;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onActionClicked(View v) {
        // Any view id other than tvCancel and tvplay is ignored, and the dialog stays open.
        switch (v.getId()) {
            case R.id.tvCancel: {
                // Cancel dismisses right away, unlike play, which delays the dismiss.
                dialog.dismiss();
                fragment.clearToggleSelection();
                fragment.restoreCurrentMeditation();
                break;
            }
            case R.id.tvplay: {
                // Each case compares the mini player title, ignoring case, with that meditation's
                // name. For example, with index 2 and the title already equal to meditation2, the
                // selection is cleared and the current meditation restored instead of calling
                // onMeditation2Clicked again.
                switch (index) {
                    case 1: {
                        if (fragment.activity.mTextViewBottomMini.getText().toString()
                                .equalsIgnoreCase(fragment.getString(R.string.meditation1))) {
                            fragment.clearToggleSelection();
                            fragment.restoreCurrentMeditation();
                        } else {
                            fragment.onMeditation1Clicked();
                        }
                        break;
                    }
                    case 2: {
                        if (fragment.activity.mTextViewBottomMini.getText().toString()
                                .equalsIgnoreCase(fragment.getString(R.string.meditation2))) {
                            fragment.clearToggleSelection();
                            fragment.restoreCurrentMeditation();
                        } else {
                            fragment.onMeditation2Clicked();
                        }
                        break;
                    }
                    case 3: {
                        if (fragment.activity.mTextViewBottomMini.getText().toString()
                                .equalsIgnoreCase(fragment.getString(R.string.meditation3))) {
                            fragment.clearToggleSelection();
                            fragment.restoreCurrentMeditation();
                        } else {
                            fragment.onMeditation3Clicked();
                        }
                        break;
                    }
                    case 4: {
                        if (fragment.activity.mTextViewBottomMini.getText().toString()
                                .equalsIgnoreCase(fragment.getString(R.string.meditation4))) {
                            fragment.clearToggleSelection();
                            fragment.restoreCurrentMeditation();
                        } else {
                            fragment.onMeditation4Clicked();
                        }
                        break;
                    }
                    case 5: {
                        if (fragment.activity.mTextViewBottomMini.getText().toString()
                                .equalsIgnoreCase(fragment.getString(R.string.meditation5))) {
                            fragment.clearToggleSelection();
                            fragment.restoreCurrentMeditation();
                        } else {
                            fragment.onMeditation5Clicked();
                        }
                        break;
                    }
                    case 6: {
                        if (fragment.activity.mTextViewBottomMini.getText().toString()
                                .equalsIgnoreCase(fragment.getString(R.string.meditation6))) {
                            fragment.clearToggleSelection();
                            fragment.restoreCurrentMeditation();
                        } else {
                            fragment.onMeditation6Clicked();
                        }
                        break;
                    }
                }
                // new Handler() binds to the calling thread's looper, so the dismiss runs on that
                // thread 300 ms later; an index outside 1 to 6 reaches this line with no other
                // effect.
                new Handler().postDelayed(new DismissRunnable(MeditationClickListener.this), 300);
                break;
            }
        }
    }
}
