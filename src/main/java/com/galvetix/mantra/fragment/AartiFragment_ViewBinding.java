/*
 * Connects AartiFragment's ad view, grid and empty-state text to their views in the inflated
 * layout, and nulls them again on unbind. It must run after inflation and before onViewCreated
 * reads those fields.
 */
package com.galvetix.mantra.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.R;

public class AartiFragment_ViewBinding<T extends AartiFragment> implements Unbinder {
    protected T target;

    public AartiFragment_ViewBinding(T target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change fails here rather than later.
        target.adViewAartiFragment = Utils.findRequiredViewAsType(view, R.id.adView_aarti_fragment, "field 'adViewAartiFragment'", AdView.class);
        target.rcvAarti = Utils.findRequiredViewAsType(view, R.id.rcv_aarti, "field 'rcvAarti'", RecyclerView.class);
        target.tvNoAarti = Utils.findRequiredViewAsType(view, R.id.tvNoAarti, "field 'tvNoAarti'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.adViewAartiFragment = null;
        target.rcvAarti = null;
        target.tvNoAarti = null;

        this.target = null;
    }
}
