/*
 * Sets CustomSelectionFragment's list and ad view from the inflated layout and nulls them on
 * unbind, which throws if called twice. Both fields must be bound before onViewCreated uses them
 * for the layout manager, adapter and ad request.
 */
package com.galvetix.mantra.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.R;

public class CustomSelectionFragment_ViewBinding<T extends CustomSelectionFragment> implements Unbinder {
    protected T target;

    public CustomSelectionFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Throws at bind time if rv_add_playlist is missing or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_add_playlist, "field 'mRecyclerView'", RecyclerView.class);
        target.adView_custum_selectoin_fragment = Utils.findRequiredViewAsType(source, R.id.adView_custum_selectoin_fragment, "field 'adView_custum_selectoin_fragment'", AdView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.adView_custum_selectoin_fragment = null;

        this.target = null;
    }
}
