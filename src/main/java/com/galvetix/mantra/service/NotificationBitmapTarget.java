/*
 * Holds the arguments of one notification request while Glide loads the online artwork. Once the
 * bitmap arrives, it posts the notification through MediaPlayerService, with the artwork source
 * marked as 2.
 */
package com.galvetix.mantra.service;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import com.galvetix.mantra.database.model.Mantra;

import java.util.ArrayList;

class NotificationBitmapTarget extends SimpleTarget<Bitmap> {
    final MediaPlayerService service;
    final ArrayList mantras;
    final String action;
    final Mantra mantra;
    final int playPauseIcon;
    final boolean ongoing;

    NotificationBitmapTarget(MediaPlayerService mediaPlayerService, ArrayList mantraList, String action, Mantra mantra, int playPauseIcon, boolean isOnGoing) {
        this.service = mediaPlayerService;
        this.mantras=mantraList;
        this.action=action;
        this.mantra=mantra;
        this.playPauseIcon=playPauseIcon;
        this.ongoing=isOnGoing;

    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // The bitmap arrives already center-cropped by the request that created this target.
        service.postNotification(mantras, action, mantra,playPauseIcon, ongoing,resource, 2);
    }
}
