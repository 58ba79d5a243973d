/*
 * Shows a dialog of five tappable rows and passes the tapped row to a listener the caller sets;
 * the listener decides what each choice means. onCreateView gives the window the
 * colorBackgroundTransparent background, inflates dialog_select_times and binds the rows through
 * ButterKnife. Each row's click reaches onClick through its own debounced listener.
 */
package com.galvetix.mantra.dialogfragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvetix.mantra.R;

public class PlayCountDialogFragment extends DialogFragment {

    LinearLayout llOneTime;
    LinearLayout llElevenTime;
    LinearLayout llTwentyOneTime;
    LinearLayout llOneHundredEightTime;
    LinearLayout llCustomTime;
    private SelectListener listener;

    /**
     * Takes no arguments. Attach the listener with setListener after creating the fragment and
     * before the user taps a row.
     */
    public static PlayCountDialogFragment newInstance() {
        return new PlayCountDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //SETS TRANSPARENT BACKGROUND
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorBackgroundTransparent)));
        final View rootview = inflater
                .inflate(R.layout.dialog_select_times, null, false);
        // Fills the five row fields and sets their click listeners; onClick depends on both.
        ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * Maps the clicked id to the matching field and passes that row to the listener. For example,
     * a tap on llElevenTime delivers the llElevenTime view, so the listener can compare views by
     * identity or read the id. An unknown id returns without calling the listener.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llOneTime:
                listener.onSelect(llOneTime);
                break;
            case R.id.llElevenTime:
                listener.onSelect(llElevenTime);
                break;
            case R.id.llTwentyOneTime:
                listener.onSelect(llTwentyOneTime);
                break;
            case R.id.llOneHundredEightTime:
                listener.onSelect(llOneHundredEightTime);
                break;
            case R.id.llCustomTime:
                listener.onSelect(llCustomTime);
                break;
            default:
                return;
        }
    }

    public interface SelectListener {
        void onSelect(View view);
    }
}
