/*
 * View binding for the wallpaper detail screen. The constructor looks up the image view, the ad
 * view and the set button in the given root view, stores the first two on the activity, and wires
 * the button to setWallpaper through a debounced listener. unbind clears those references and
 * removes the click listener.
 */
package com.galvetix.mantra.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.R;

public class WallpaperDetailActivity_ViewBinding<T extends WallpaperDetailActivity> implements Unbinder {
  protected T target;

  private View setWallpaperView;

  public WallpaperDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
    // uses the quoted name in the error message.
    target.imageViewWallpaper = Utils.findRequiredViewAsType(source, R.id.imageWallpaper, "field 'imageViewWallpaper'", ImageView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.buttonSetWallpaper, "method 'setWallpaper'");
    setWallpaperView = view;
    view.setOnClickListener(new SetWallpaperClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewWallpaper = null;
    target.adView = null;

    setWallpaperView.setOnClickListener(null);
    setWallpaperView = null;
  }
}
