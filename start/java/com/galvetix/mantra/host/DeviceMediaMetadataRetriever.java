package com.galvetix.mantra.host;

import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * The host's media decoder made to answer as a device's: Robolectric's reads metadata only for the data sources
 * it is told of, where a device's decoder reads the duration of any file. It answers the duration that the host's
 * MediaPlayer plays each source for, so that a countdown and its audio end together.
 */
@Implements(MediaMetadataRetriever.class)
public class DeviceMediaMetadataRetriever extends ShadowMediaMetadataRetriever {

  @Implementation
  @Override
  protected String extractMetadata(int keyCode) {
    String value = super.extractMetadata(keyCode);
    // A value from Robolectric still wins. Only a missing duration is filled in; other keys stay
    // null.
    return value == null && keyCode == MediaMetadataRetriever.METADATA_KEY_DURATION
        ? String.valueOf(Host.MEDIA_DURATION_MILLIS) : value;
  }
}
