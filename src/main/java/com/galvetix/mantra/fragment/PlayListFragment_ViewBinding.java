/*
 * Binds a PlayListFragment to its layout: the constructor fetches the RecyclerView and AdView by
 * id into the fragment's fields. unbind nulls both fields and the target; a second unbind throws
 * IllegalStateException.
 */
package com.galvetix.mantra.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.R;

public class PlayListFragment_ViewBinding<T extends PlayListFragment> implements Unbinder {

    protected T target;

    public PlayListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRecyclerView'", RecyclerView.class);
        target.adView_playlist_fragment = Utils.findRequiredViewAsType(source, R.id.adView_playlist_fragment, "field 'adView_playlist_fragment'", AdView.class);
    }

    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.adView_playlist_fragment = null;
        this.target = null;
    }
}
