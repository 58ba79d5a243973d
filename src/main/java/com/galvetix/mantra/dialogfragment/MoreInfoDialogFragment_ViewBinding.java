/*
 * Connects a MoreInfoDialogFragment to its inflated layout. The constructor finds each required
 * view by id and stores it in the fragment's package-visible field. It also puts debounced
 * listeners on Done and Share that send clicks to the fragment's onClick. unbind undoes all of
 * this: it clears the fields, removes the listeners and drops the target, so it can be called only
 * once.
 */
package com.galvetix.mantra.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvetix.mantra.R;
import com.galvetix.mantra.customview.SquareImageView;

public class MoreInfoDialogFragment_ViewBinding<T extends MoreInfoDialogFragment> implements Unbinder {
    protected T target;
    private View viewDone;
    private View viewShare;

    public MoreInfoDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type. The quoted text
        // only names the member in that error message.
        target.ivMantra = Utils.findRequiredViewAsType(source, R.id.ivMantra, "field 'ivMantra'", SquareImageView.class);
        target.tvMantraName = Utils.findRequiredViewAsType(source, R.id.tvMantraName, "field 'tvMantraName'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvDone, "field 'tvDone' and method 'onClick'");
        target.tvDone = Utils.castView(view, R.id.tvDone, "field 'tvDone'", TextView.class);
        // The raw view is kept so unbind can remove its listener after the fragment's field is
        // cleared.
        viewDone = view;
        view.setOnClickListener(new MoreInfoDoneClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onClick'");
        target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
        viewShare = view;
        view.setOnClickListener(new MoreInfoShareClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivMantra = null;
        target.tvMantraName = null;
        target.tvDescription = null;
        target.tvDone = null;
        target.tvShare = null;

        viewDone.setOnClickListener(null);
        viewDone = null;
        viewShare.setOnClickListener(null);
        viewShare = null;

        this.target = null;
    }
}
