/*
 * Binds NewPlayListDialogFragment's name field and puts debounced listeners on its Cancel and
 * Create buttons; these call onCancelClick and onCreateClick. The buttons are looked up only to
 * attach listeners, so only their views are kept. unbind clears the field, removes both listeners
 * and sets the target to null. A second unbind throws IllegalStateException.
 */
package com.galvetix.mantra.dialogfragment;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvetix.mantra.R;

public class NewPlayListDialogFragment_ViewBinding<T extends NewPlayListDialogFragment> implements Unbinder {
    protected T target;
    private View viewCancel;
    private View viewCreate;

    public NewPlayListDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view is not an AppCompatEditText.
        target.mAppCompatEditText = Utils.findRequiredViewAsType(source, R.id.et_dialog_fragment_new_playlist, "field 'mAppCompatEditText'", AppCompatEditText.class);
        // No fragment field is set for this button; the quoted text only names the handler in the
        // error if the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_dialog_fragment_new_playlist_cancel, "method 'onCancelClick'");
        viewCancel = view;
        view.setOnClickListener(new NewPlayListCancelClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_dialog_fragment_new_playlist_create, "method 'onCreateClick'");
        viewCreate = view;
        view.setOnClickListener(new NewPlayListCreateClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAppCompatEditText = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewCreate.setOnClickListener(null);
        viewCreate = null;

        this.target = null;
    }
}
