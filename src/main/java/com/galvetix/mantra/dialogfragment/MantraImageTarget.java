package com.galvetix.mantra.dialogfragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Image target that puts the loaded bitmap into the mantra image view of the given fragment.
 */
class MantraImageTarget extends b.b.a.h.b.b_2 {
  final MoreInfoDialogFragment fragment;

  MantraImageTarget(MoreInfoDialogFragment fragment, ImageView view) {
    super(view);
    this.fragment = fragment;
  }

  @Override
  protected void a(Bitmap bitmap) {
    // shows the bitmap as a circular drawable
    a.b.g.b.a.c_2 drawable = a.b.g.b.a.d_2.a(fragment.i().getResources(), bitmap);
    // Passing true makes the drawable circular, as the comment above says.
    drawable.a(true);
    fragment.ivMantra.setImageDrawable(drawable);
  }
}
