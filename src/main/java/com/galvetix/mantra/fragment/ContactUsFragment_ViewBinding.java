/*
 * Binds ContactUsFragment's background image and ad view, and turns taps on four icons into calls
 * of onFBClick, onTwClick, onEmailClick and onCallClick. The tapped views are kept here so unbind
 * can detach their listeners and drop every reference. Calling unbind twice throws
 * IllegalStateException.
 */
package com.galvetix.mantra.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.R;

public class ContactUsFragment_ViewBinding<T extends ContactUsFragment> implements Unbinder {
    protected T target;
    /**
     * Keeps the clicked views so unbind() can remove their listeners.
     */
    private View callView;
    private View emailView;
    private View facebookView;
    private View twitterView;

    /**
     * target is final because each anonymous listener captures it, so the listeners keep calling
     * this same fragment until unbind removes them.
     */
    public ContactUsFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
        target.adView_contactus_fragment = Utils.findRequiredViewAsType(source, R.id.adView_contactus_fragment, "field 'adView_contactus_fragment'", AdView.class);
        View view = Utils.findRequiredView(source, R.id.imgFb, "method 'onFBClick'");
        this.facebookView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a quick double tap on an icon starts its intent only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFBClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgTwitter, "method 'onTwClick'");
        this.twitterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTwClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgEmail, "method 'onEmailClick'");
        this.emailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEmailClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgCall, "method 'onCallClick'");
        this.callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCallClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBackground = null;
        target.adView_contactus_fragment = null;

        // Listeners are removed before the references are dropped; otherwise the icons would still
        // call into the fragment after unbinding.
        callView.setOnClickListener(null);
        callView = null;
        emailView.setOnClickListener(null);
        emailView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
        twitterView.setOnClickListener(null);
        twitterView = null;

        this.target = null;
    }
}
