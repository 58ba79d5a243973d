/*
 * Holds the views of one selectable mantra row and turns a tap on the row into a toggled checkbox
 * and a matching favorite flag on the Mantra stored in the tapped view's tag. ButterKnife.bind in
 * the constructor fills the four view fields and wires the row click to onClick. The owner must
 * then call setListener so that each change can be reported.
 */
package com.galvetix.mantra.viewholder;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galvetix.mantra.database.model.Mantra;

public class CustomSelectionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private rather than private so the binding class in this package can assign them
     * during bind.
     */
    RelativeLayout mRelativeLayout;
    AppCompatImageView mAppCompatImageView;
    AppCompatTextView mAppCompatTextView;
    AppCompatCheckBox mAppCompatCheckBox;


    private OnSelectionChangedListener listener;

    public CustomSelectionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    public AppCompatCheckBox getAppCompatCheckBox() {
        return mAppCompatCheckBox;
    }

    public AppCompatImageView getAppCompatImageView() {
        return mAppCompatImageView;
    }

    public AppCompatTextView getAppCompatTextView() {
        return mAppCompatTextView;
    }

    public RelativeLayout getRelativeLayout() {
        return mRelativeLayout;
    }

    public void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }


    // Toggles the checkbox, stores the new state on the tagged mantra and reports it
    void onClick(View v) {
        // The clicked row view's tag must already hold a Mantra; any other type makes this cast
        // fail.
        Mantra mantra = (Mantra) v.getTag();
        mAppCompatCheckBox.setChecked(!mAppCompatCheckBox.isChecked());
        // The state is read back from the checkbox after the toggle, so the mantra and the
        // listener both see the new value; for example, an unchecked box becomes checked and the
        // mantra gets favorite set to true.
        mantra.setFavorite(mAppCompatCheckBox.isChecked());
        v.setTag(mantra);
        // The listener is called without a null check, so setListener must run before the first
        // click.
        listener.onSelectionChanged(mantra, mAppCompatCheckBox.isChecked());
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(Mantra mantra, boolean isSelected);
    }
}
