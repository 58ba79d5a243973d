/*
 * Base activity that sets the subclass's layout, binds views, installs the toolbar as action bar
 * and prepares an interstitial ad. It then offers fragment switching into R.id.frameLayout,
 * toasts, keyboard hiding and a blocking progress dialog. onCreate must run first.
 * showInterstitialAd shows an ad only once one has loaded, and the listener reloads after each
 * close.
 */
package com.galvetix.mantra.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galvetix.mantra.R;

public abstract class BaseToolbarActivity extends AppCompatActivity {
    /**
     * Package-private so BaseNavigationDrawerActivity in this package can use it directly; it is
     * set by setupToolbar.
     */
    Toolbar toolbar;
    private InterstitialAd interstitialAd;
    private AdRequest adRequest;
    private Dialog progressDialog;

    private void setupInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        // The first load starts before the listener is attached; after that, the listener requests
        // a new ad each time a shown one is closed.
        loadInterstitialAd();
        this.interstitialAd.setAdListener(new InterstitialAdListener(this));
    }

    void loadInterstitialAd() {
        this.adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(this.adRequest);
    }

    private void setupToolbar() {
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
    }

    public void showFragment(Class cls) {
        showFragment(cls, false);
    }

    public void showFragment(Class cls, boolean addToBackStack) {
        showFragment(cls, addToBackStack, null);
    }

    /**
     * Creates the fragment through its no-argument constructor; if that fails, the error is
     * printed and nothing is shown. The fragment is tagged with the class's simple name, which is
     * how the drawer finds it again. For example, showFragment(HomeFragment.class) replaces
     * frameLayout's content with a new HomeFragment tagged HomeFragment and adds no back stack
     * entry.
     */
    public void showFragment(Class cls, boolean addToBackStack, Bundle bundle) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) cls.newInstance();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fragment != null) {
            FragmentTransaction transaction;
            if (addToBackStack) {
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                // The back stack entry is named after the class, so back restores the previous
                // fragment with the pop animations.
                transaction.addToBackStack(cls.getSimpleName());
            } else {
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            }
            transaction.replace(R.id.frameLayout, fragment, cls.getSimpleName());
            transaction.commit();
        }
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected abstract int getLayoutId();

    protected abstract int getMenuId();

    public Toolbar getToolbar() {
        return this.toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and the findViewById in setupToolbar,
        // since both look up views inside it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setupToolbar();
        setupInterstitialAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A subclass returning 0 gets no options menu, because returning false tells the framework
        // not to display one.
        if (getMenuId() == 0) {
            return false;
        }
        getMenuInflater().inflate(getMenuId(), menu);
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    public void dismissProgressDialog() {
        // The field is cleared on both paths, including when dismiss throws, so the next
        // showProgressDialog builds a fresh dialog.
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            this.progressDialog = null;
        } catch (Throwable throwable) {
            this.progressDialog = null;
        }
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = getCurrentFocus();
        // With no focused view, a new unattached View is used only to supply a window token for
        // the call.
        if (currentFocus == null) {
            currentFocus = new View(this);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    public void showInterstitialAd() {
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    public void showProgressDialog() {
        // Skips when the activity is finishing or a dialog is already showing, so repeated calls
        // do not stack dialogs.
        if (!isFinishing() && (this.progressDialog == null || !this.progressDialog.isShowing())) {
            this.progressDialog = new Dialog(this);
            this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Each title tweak sits in its own try, so a failed lookup is printed and the rest of
            // the setup still runs; the null checks cover themes without these views.
            try {
                View dividerView = this.progressDialog.findViewById(this.progressDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
                if (dividerView != null) {
                    dividerView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TextView textView = this.progressDialog.findViewById(android.R.id.title);
                if (textView != null) {
                    textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                }
                View systemDividerView = this.progressDialog.findViewById(Resources.getSystem().getIdentifier("titleDivider", "id", "android"));
                if (systemDividerView != null) {
                    systemDividerView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.progressDialog.setContentView(R.layout.custom_progressbar);
            // Not cancelable, so the dialog stays up until dismissProgressDialog is called.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
    }
}
