/*
 * Shows one mantra's name, description and round image in a dialog with a transparent window, and
 * reports Share and Done taps to a listener the caller sets. The mantra arrives as a Parcelable
 * under EXTRA_DATA in the arguments that newInstance stores. onCreateView inflates the layout and
 * binds the view fields through ButterKnife. onViewCreated then reads the mantra and fills the
 * views. Glide loads the image from the app's assets in the background and delivers it to
 * MantraImageTarget, which draws it circular.
 */
package com.galvetix.mantra.dialogfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.galvetix.mantra.R;
import com.galvetix.mantra.customview.SquareImageView;
import com.galvetix.mantra.database.model.Mantra;

public class MoreInfoDialogFragment extends DialogFragment {
    SquareImageView ivMantra;
    TextView tvMantraName;
    TextView tvDescription;
    /**
     * Stays null when the fragment has no arguments; in that case no view is filled.
     */
    private Mantra mantra;
    TextView tvShare;
    TextView tvDone;
    private ActionListener listener;

    private void showMantra() {
        tvMantraName.setText(mantra.getName());
        tvDescription.setText(mantra.getDescription());
        // image is loaded as a bitmap from the app's assets
        BitmapTypeRequest<Uri> requestBuilder = Glide
                .with(MoreInfoDialogFragment.this.getContext())
                .load(Uri.parse("file:///android_asset/" + mantra.getImagePath()))
                .asBitmap();
        // Center-cropping first means the circular drawable shows the middle of the image.
        requestBuilder.centerCrop();
        requestBuilder.into(new MantraImageTarget(this, ivMantra));
    }

    /**
     * The bundle should hold the mantra under EXTRA_DATA. Arguments are kept when Android
     * recreates the fragment, so the mantra survives that.
     */
    public static MoreInfoDialogFragment newInstance(Bundle bundle) {
        MoreInfoDialogFragment fragment = new MoreInfoDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //SETS TRANSPARENT BACKGROUND
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final View rootview = inflater
                .inflate(R.layout.layout_more_info, null, false);
        // Must run before onViewCreated, because showMantra reads the fields bound here.
        ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mantra = getArguments().getParcelable("EXTRA_DATA");
            showMantra();
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * The Done and Share click listeners call this. It passes the bound field instead of v; for
     * these ids they are the same view. Any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvShare:
                listener.onActionClick(tvShare);
                break;
            case R.id.tvDone:
                listener.onActionClick(tvDone);
                break;
            default:
                return;
        }
    }

    public interface ActionListener {
        void onActionClick(View view);
    }
}
