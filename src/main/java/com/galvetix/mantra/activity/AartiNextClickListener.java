/*
 * Forwards a debounced click on a bound view to the aarti detail activity's onViewClicked, passing
 * the view so the activity can tell which control was tapped.
 */
package com.galvetix.mantra.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AartiNextClickListener extends DebouncingOnClickListener {
    final AartiDetailActivity_ViewBinding binding;
     final AartiDetailActivity activity;

    AartiNextClickListener(AartiDetailActivity_ViewBinding binding,AartiDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
