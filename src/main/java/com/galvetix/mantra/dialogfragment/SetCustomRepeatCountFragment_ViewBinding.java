/*
 * Binds SetCustomRepeatCountFragment's count field and attaches StartClickListener and
 * RepeatCancelClickListener to the Start and Cancel buttons. unbind clears the field, removes both
 * listeners and sets the target to null. A second unbind throws IllegalStateException.
 */
package com.galvetix.mantra.dialogfragment;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvetix.mantra.R;

public class SetCustomRepeatCountFragment_ViewBinding<T extends SetCustomRepeatCountFragment> implements Unbinder {
    protected T target;
    private View viewStart;
    private View viewCancel;

    public SetCustomRepeatCountFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not an AppCompatEditText, so the layout must
        // contain this field.
        target.etSetCustomCount = Utils.findRequiredViewAsType(source, R.id.et_dialog_set_custom_count, "field 'etSetCustomCount'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_dialog_set_custom_count_start, "method 'onStartClick'");
        // Only the button views are kept, so unbind can remove their listeners; the fragment has
        // no fields for the buttons.
        viewStart = view;
        view.setOnClickListener(new StartClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_dialog_set_custom_count_cancel, "method 'onStartClick'");
        viewCancel = view;
        view.setOnClickListener(new RepeatCancelClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind sets target to null at its end, so a repeat call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etSetCustomCount = null;

        viewStart.setOnClickListener(null);
        viewStart = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;

        this.target = null;
    }
}
