/*
 * Binds a PlayListDetailsFragment to its layout: the constructor fetches the RecyclerView and
 * AdView by id and stores them in the fragment's fields. unbind nulls both fields and the target.
 */
package com.galvetix.mantra.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.R;

public class PlayListDetailsFragment_ViewBinding<T extends PlayListDetailsFragment> implements Unbinder {

    protected T target;

    public PlayListDetailsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_playlist_details, "field 'mRecyclerView'", RecyclerView.class);
        target.adView_playlist_detail_fragment = Utils.findRequiredViewAsType(source, R.id.adView_playlist_detail_fragment, "field 'adView_playlist_detail_fragment'", AdView.class);
    }

    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.adView_playlist_detail_fragment = null;
        this.target = null;
    }
}
