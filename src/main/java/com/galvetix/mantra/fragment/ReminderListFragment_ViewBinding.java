/*
 * Connects the reminder list views to the fragment's package-private fields. The constructor looks
 * up three views in source and assigns them to the fragment, and unbind sets them back to null so
 * the fragment no longer holds them.
 */
package com.galvetix.mantra.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.R;

/**
 * Binds the reminder list views into the fragment's package-private fields; Utils.findRequiredViewAsType is given each
 * view id plus a field description.
 */
public class ReminderListFragment_ViewBinding<T extends ReminderListFragment> implements Unbinder {

    protected T target;

    public ReminderListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails when the id is missing or the view has another type, and the quoted field name
        // identifies which binding failed.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_set_reminder,
                "field 'mRecyclerView'", RecyclerView.class);
        target.tvNoReminder = Utils.findRequiredViewAsType(source, R.id.tvNoReminder,
                "field 'tvNoReminder'", TextView.class);
        target.adView_remider_list_fragment = Utils.findRequiredViewAsType(source, R.id.adView_remider_list_fragment,
                "field 'adView_remider_list_fragment'", AdView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.tvNoReminder = null;
        target.adView_remider_list_fragment = null;
        this.target = null;
    }
}
