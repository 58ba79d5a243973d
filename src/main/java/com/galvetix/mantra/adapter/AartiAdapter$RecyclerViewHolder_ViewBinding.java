/*
 * Wires an AartiAdapter row holder to its layout: it fills the image and name fields by id and
 * attaches a ShowWallpaperClickListener to parentLayout. unbind undoes this, clearing both fields
 * and the listener and dropping the target.
 */
package com.galvetix.mantra.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvetix.mantra.R;

public class AartiAdapter$RecyclerViewHolder_ViewBinding<T extends AartiAdapter.RecyclerViewHolder>
        implements Unbinder{
    protected T target;

    private View viewParentLayout;

    public AartiAdapter$RecyclerViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.imageAarti = Utils.findRequiredViewAsType(source, R.id.imageAarti, "field 'imageAarti'", ImageView.class);
        target.nameAarti = Utils.findRequiredViewAsType(source, R.id.nameAarti, "field 'nameAarti'", TextView.class);
        // findRequiredView throws when the row layout has no parentLayout; the text passed in
        // names what needed the view.
        view = Utils.findRequiredView(source, R.id.parentLayout, "method 'showWallpaper'");
        viewParentLayout = view;
        view.setOnClickListener(new ShowWallpaperClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageAarti = null;
        target.nameAarti = null;

        viewParentLayout.setOnClickListener(null);
        viewParentLayout = null;

        this.target = null;
    }
}
