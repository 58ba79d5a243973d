/*
 * Binds a playlist-details holder to its row views. Each field is looked up by id through
 * ButterKnife Utils, which throws if a required view is missing or has the wrong type. The row
 * layout's clicks go to PlayListDetailsClickListener, which calls the holder's onParentClick.
 * unbind clears all three fields and that click listener. A second unbind throws
 * IllegalStateException.
 */
package com.galvetix.mantra.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvetix.mantra.R;
import com.galvetix.mantra.customview.SquareImageView;

public class PlayListDetailsAdapter$PlayListDetailsViewHolder_ViewBinding<T extends PlayListDetailsAdapter.PlayListDetailsViewHolder> implements
        Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    protected T target;
    /**
     * Kept so unbind can detach the click listener even after the holder's fields are nulled.
     */
    private View parentClickView;

    public PlayListDetailsAdapter$PlayListDetailsViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // The description string only appears in the exception message when the view is missing.
        view = Utils.findRequiredView(source, R.id.rl_list_item_playlist_details, "field 'mRelativeLayout' and method 'onParentClick'");
        // The same view is both the mRelativeLayout field and the click source.
        target.mRelativeLayout = Utils.castView(view, R.id.rl_list_item_playlist_details, "field 'mRelativeLayout'", RelativeLayout.class);
        parentClickView = view;
        view.setOnClickListener(new PlayListDetailsClickListener(this, target));
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_list_item_playlist_details, "field 'mImageView'", SquareImageView.class);
        target.mAppCompatTextView = Utils.findRequiredViewAsType(source, R.id.tv_list_item_playlist_details, "field 'mAppCompatTextView'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mRelativeLayout = null;
            target.mImageView = null;
            target.mAppCompatTextView = null;
            // Removing the listener drops its reference to the holder.
            parentClickView.setOnClickListener(null);
            this.target = null;
        }
    }
}
