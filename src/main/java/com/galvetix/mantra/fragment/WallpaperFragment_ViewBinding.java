/*
 * Binds the wallpaper fragment's ad view and RecyclerView by looking them up in the inflated
 * layout and assigning them to its fields. unbind clears them again.
 */
package com.galvetix.mantra.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.R;

public class WallpaperFragment_ViewBinding<T extends WallpaperFragment> implements Unbinder {
  protected T target;

  public WallpaperFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.adViewWallpaperFragment = Utils.findRequiredViewAsType(source, R.id.adView_wallpaper_fragment, "field 'adViewWallpaperFragment'", AdView.class);
    target.rcvWallpapers = Utils.findRequiredViewAsType(source, R.id.rcv_wallpapers, "field 'rcvWallpapers'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adViewWallpaperFragment = null;
    target.rcvWallpapers = null;

    // Dropping the target makes any later unbind fail at the check above.
    this.target = null;
  }
}
