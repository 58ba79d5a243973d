/*
 * Binds a wallpaper holder's image view by id and hooks the parentLayout view's clicks to
 * WallpaperParentClickListener. Utils throws if either view is missing or has the wrong type.
 * unbind clears the image field and the listener, and a second unbind throws
 * IllegalStateException.
 */
package com.galvetix.mantra.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvetix.mantra.R;

public class WallpaperAdapter$RecyclerViewHolder_ViewBinding<T extends WallpaperAdapter.RecyclerViewHolder> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can detach the click listener.
     */
    private View showWallpaperView;

    public WallpaperAdapter$RecyclerViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        target.imageWallpaper = Utils.findRequiredViewAsType(source, R.id.imageWallpaper, "field 'imageWallpaper'", ImageView.class);
        View view;
        // Looked up only for its click listener; no holder field stores it.
        view = Utils.findRequiredView(source, R.id.parentLayout, "method 'showWallpaper'");
        showWallpaperView = view;
        view.setOnClickListener(new WallpaperParentClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.imageWallpaper = null;
            showWallpaperView.setOnClickListener(null);
            this.target = null;
        }
    }
}
