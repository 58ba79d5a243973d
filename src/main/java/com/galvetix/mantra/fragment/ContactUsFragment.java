/*
 * Contact screen offering four actions: opening two web pages, the dialer, and an email chooser,
 * each started as an external intent. Taps arrive through the on*Click methods wired by its view
 * binding. The HomeActivity stored in onAttach is used from onCreate onward to set the toolbar
 * title and hide the bottom sheet. onDestroy restores the sheet as non-hideable and collapsed.
 */
package com.galvetix.mantra.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.MantraApplication;
import com.galvetix.mantra.R;
import com.galvetix.mantra.activity.HomeActivity;
import com.galvetix.mantra.base.BaseFragment;

public class ContactUsFragment extends BaseFragment {
    private HomeActivity activity;
    AdView adView_contactus_fragment;
    ImageView ivBackground;

    /**
     * ACTION_VIEW with the parsed URI lets the system choose a browser or app; if nothing can
     * handle it, startActivity throws ActivityNotFoundException.
     */
    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private void dialPhone() {
        // ACTION_DIAL only fills the number into the dialer and needs no call permission; the user
        // still has to place the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+15550100000")));
    }

    private void sendEmail() {
        // A mailto SENDTO intent limits the chooser to email apps, with the address and the
        // subject already filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "info@mantra-app.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Mantra");
        startActivity(Intent.createChooser(intent, "Send email..."));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.activity.bottomSheetBehavior.setHideable(false);
        this.activity.collapseSheet();
    }

    @Override
    public void onResume() {
        super.onResume();
        MantraApplication.getInstance().trackScreenView(this.activity, getString(R.string.str_contact_us));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (HomeActivity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.activity.adRequest != null) {
            this.adView_contactus_fragment.loadAd(this.activity.adRequest);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs in onCreate, before this fragment has a view, and relies on onAttach having
        // set activity; it changes only the activity's toolbar and sheet.
        this.activity.getToolbar().findViewById(R.id.ivTitle).setVisibility(View.GONE);
        TextView title = this.activity.getToolbar().findViewById(R.id.tvTitle);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.str_contact_us);
        this.activity.getToolbar().findViewById(R.id.viewMargin).setVisibility(View.VISIBLE);
        this.activity.bottomSheetBehavior.setHideable(true);
        this.activity.bottomSheetBehavior.setBottomSheetCallback(null);
        this.activity.hideBottomSheet();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_us;
    }

    void onFBClick() {
        openUrl("https://www.facebook.com/MantraAppPage/");
    }

    void onTwClick() {
        openUrl("https://twitter.com/mantraapppage");
    }

    void onEmailClick() {
        sendEmail();
    }

    void onCallClick() {
        dialPhone();
    }
}
