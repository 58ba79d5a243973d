package com.galvetix.mantra.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.R;

/**
 * Binds views and sets one click handler on each of the four contact icons.
 */
public class ContactUsFragment_ViewBinding<T extends ContactUsFragment> implements Unbinder {
    protected T target;
    /**
     * Keeps the clicked views so unbind() can remove their listeners.
     */
    private View view2131296490;
    private View view2131296491;
    private View view2131296492;
    private View view2131296493;

    public ContactUsFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
        target.adView_contactus_fragment = Utils.findRequiredViewAsType(source, R.id.adView_contactus_fragment, "field 'adView_contactus_fragment'", AdView.class);
        View view = Utils.findRequiredView(source, R.id.imgFb, "method 'onFBClick'");
        this.view2131296492 = view;
        // The debouncing listener drops quick repeat taps, so one tap does not open two apps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFBClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgTwitter, "method 'onTwClick'");
        this.view2131296493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTwClick();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.imgEmail, "method 'onEmailClick'");
        this.view2131296491 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmailClick();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.imgCall, "method 'onCallClick'");
        this.view2131296490 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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

        view2131296490.setOnClickListener(null);
        view2131296490 = null;
        view2131296491.setOnClickListener(null);
        view2131296491 = null;
        view2131296492.setOnClickListener(null);
        view2131296492 = null;
        view2131296493.setOnClickListener(null);
        view2131296493 = null;

        this.target = null;
    }
}
