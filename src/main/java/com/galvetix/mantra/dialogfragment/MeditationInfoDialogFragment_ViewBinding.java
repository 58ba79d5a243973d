/*
 * Binds the meditation dialog's views. The constructor finds the name and description text views
 * and the cancel and play views, stores them in the fragment, and attaches a cancel click listener
 * and a play click listener. unbind clears the fields, detaches both listeners and nulls the
 * target, and throws IllegalStateException if called again.
 */
package com.galvetix.mantra.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvetix.mantra.R;

public class MeditationInfoDialogFragment_ViewBinding<T extends MeditationInfoDialogFragment> implements Unbinder {
    protected T target;

    private View cancelView;
    private View playView;

    public MeditationInfoDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvMeditationName = Utils.findRequiredViewAsType(source, R.id.tvMeditationName, "field 'tvMeditationName'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        View view;
        // findRequiredView fails fast when the id is missing. The cancel and play views are kept
        // so that unbind can detach their listeners after the fields are nulled.
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new MeditationInfoCancelClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tvplay, "field 'tvplay' and method 'onClick'");
        target.tvplay = Utils.castView(view, R.id.tvplay, "field 'tvplay'", TextView.class);
        playView = view;
        view.setOnClickListener(new MeditationInfoPlayClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvMeditationName = null;
        target.tvDescription = null;
        target.tvCancel = null;
        target.tvplay = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        playView.setOnClickListener(null);
        playView = null;

        this.target = null;
    }
}
