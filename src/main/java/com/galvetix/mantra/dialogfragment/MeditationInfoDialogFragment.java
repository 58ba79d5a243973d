/*
 * Shows a transparent dialog describing one meditation, chosen by an int argument under the key
 * Meditation_info, and forwards clicks on its play and cancel views to a MeditationActionListener.
 * onCreateView binds the text views through ButterKnife. onViewCreated then reads the type and
 * fills the name and description, so populateViews runs on views that are already bound.
 */
package com.galvetix.mantra.dialogfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvetix.mantra.R;

public class MeditationInfoDialogFragment extends DialogFragment {

    TextView tvMeditationName;
    TextView tvDescription;
    TextView tvCancel;
    TextView tvplay;

    private MeditationActionListener listener;
    private int meditationType;

    private void populateViews() {
        // Types 1 to 6 set a name and a description, with 1 and 2 sharing the chakra_tune_info
        // description. Any other value, including the 0 that getInt returns when the key is
        // missing, leaves both texts as inflated.
        switch (meditationType) {
            case 1:
                tvMeditationName.setText(getString(R.string.meditation1));
                tvDescription.setText(getString(R.string.chakra_tune_info));
                break;
            case 2:
                tvMeditationName.setText(getString(R.string.meditation2));
                tvDescription.setText(getString(R.string.chakra_tune_info));
                break;
            case 3:
                tvMeditationName.setText(getString(R.string.meditation3));
                tvDescription.setText(getString(R.string.devine_meditation_info));
                break;
            case 4:
                tvMeditationName.setText(getString(R.string.meditation4));
                tvDescription.setText(getString(R.string.inner_peace_info));
                break;
            case 5:
                tvMeditationName.setText(getString(R.string.meditation5));
                tvDescription.setText(getString(R.string.positive_energy_info));
                break;
            case 6:
                tvMeditationName.setText(getString(R.string.meditation6));
                tvDescription.setText(getString(R.string.powerful_meditation_info));
                break;
        }
    }

    /**
     * The bundle should carry the Meditation_info int. With a null bundle, getArguments() is null
     * and onViewCreated skips filling the texts.
     */
    public static MeditationInfoDialogFragment newInstance(Bundle bundle) {
        MeditationInfoDialogFragment frag = new MeditationInfoDialogFragment();
        frag.setArguments(bundle);
        return frag;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.dialog_meditaion_detail, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            meditationType = getArguments().getInt("Meditation_info");
            populateViews();
        }
    }


    public interface MeditationActionListener {
        void onActionClicked(View view);
    }

    public void setListener(MeditationActionListener listener) {
        this.listener = listener;
    }


    /**
     * Passes the matching bound field, which is the same view that was clicked; clicks from any
     * other id are ignored. setListener must be called first, because listener is not
     * null-checked.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvplay:
                listener.onActionClicked(tvplay);
                break;
            case R.id.tvCancel:
                listener.onActionClicked(tvCancel);
                break;

        }
    }
}
