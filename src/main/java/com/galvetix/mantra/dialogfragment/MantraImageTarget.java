/*
 * Receives the bitmap that Glide decodes for a mantra and shows it as a circle in
 * MoreInfoDialogFragment's image view.
 */
package com.galvetix.mantra.dialogfragment;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class MantraImageTarget extends BitmapImageViewTarget {
  final MoreInfoDialogFragment fragment;

  MantraImageTarget(MoreInfoDialogFragment fragment, ImageView view) {
    super(view);
    this.fragment = fragment;
  }

  @Override
  protected void setResource(Bitmap bitmap) {
    // shows the bitmap as a circular drawable
    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(fragment.getContext().getResources(), bitmap);
    // setCircular draws the bitmap as a circle cut from its middle, so the center-cropped image
    // from showMantra appears round.
    drawable.setCircular(true);
    // Draws into the fragment's ivMantra field, not into the view given to the constructor.
    // showMantra passes that same view.
    fragment.ivMantra.setImageDrawable(drawable);
  }
}
