/*
 * Connects a CustomSelectionViewHolder to the views of its row layout. The constructor finds each
 * required view by id, casts it to the field's type, stores it on the holder and attaches a
 * debounced click listener to the row's RelativeLayout. unbind removes that listener and drops the
 * kept references, and it returns early once target is null, so a second call does nothing.
 */
package com.galvetix.mantra.viewholder;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvetix.mantra.R;

public class CustomSelectionViewHolder_ViewBinding<T extends CustomSelectionViewHolder> implements Unbinder {
    protected T target;

    private View relativeLayoutView;

    public CustomSelectionViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_list_item_custom_selection, "field 'mRelativeLayout' and method 'onClick'");
        target.mRelativeLayout = Utils.castView(view, R.id.ll_list_item_custom_selection, "field 'mRelativeLayout'", RelativeLayout.class);
        // Kept in a field of its own because unbind nulls target before it clears this listener.
        relativeLayoutView = view;
        relativeLayoutView.setOnClickListener(new CustomSelectionClickListener(this, target));
        // These views only need to be found and cast, since they get no click listener.
        target.mAppCompatImageView = Utils.findRequiredViewAsType(source, R.id.iv_list_item_custom_selection, "field 'mAppCompatImageView'", AppCompatImageView.class);
        target.mAppCompatTextView = Utils.findRequiredViewAsType(source, R.id.tv_list_item_custom_selection, "field 'mAppCompatTextView'", AppCompatTextView.class);
        target.mAppCompatCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_list_item_custom_selection, "field 'mAppCompatCheckBox'", AppCompatCheckBox.class);
    }

    // Releases the target and the click listener set up by the constructor
    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        // Nulling target first is what sends any later call to the early return above.
        target = null;
        relativeLayoutView.setOnClickListener(null);
        relativeLayoutView = null;
    }

}
