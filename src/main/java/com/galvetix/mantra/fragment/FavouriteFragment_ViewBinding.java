/*
 * Fills a FavouriteFragment's view fields from a view hierarchy and clears them again. The
 * constructor looks up the recycler view, empty-state text and ad view by id, and unbind nulls
 * those fields and drops the fragment reference.
 */
package com.galvetix.mantra.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.R;

public class FavouriteFragment_ViewBinding<T extends FavouriteFragment> implements Unbinder {
    protected T target;

    public FavouriteFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is of another
        // type; the quoted field name appears in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRecyclerView'", RecyclerView.class);
        target.tvNoMantra = Utils.findRequiredViewAsType(source, R.id.tvNoMantra, "field 'tvNoMantra'", TextView.class);
        target.adView_home_fragment = Utils.findRequiredViewAsType(source, R.id.adView_home_fragment, "field 'adView_home_fragment'", AdView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.tvNoMantra = null;
        target.adView_home_fragment = null;

        this.target = null;
    }
}
