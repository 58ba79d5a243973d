/*
 * Glide target that, once the bitmap has loaded, attaches it to the given share intent as a stream
 * and opens the system chooser with it.
 */
package com.galvetix.mantra.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galvetix.mantra.R;

/**
 * Target that receives the loaded bitmap and shares it through a chooser.
 */
class ShareBitmapTarget extends SimpleTarget<Bitmap> {
    final HomeActivity activity;
    final Intent intent;

    ShareBitmapTarget(HomeActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
        // The stream extra holds whatever Uri saveBitmapToUri returns for this bitmap.
        intent.putExtra(Intent.EXTRA_STREAM, activity.saveBitmapToUri(resource));
        // Request code 101 lets the activity's result callback tell this share apart from other
        // activities it starts.
        activity.startActivityForResult(
                Intent.createChooser(intent, activity.getString(R.string.str_share)),
                101);
    }
}
