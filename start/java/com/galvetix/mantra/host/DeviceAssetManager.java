package com.galvetix.mantra.host;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The host's asset listing made to behave as a device's: Robolectric lists the files of sub-folders too
 * ("Mantras" gives "Om/om.png"), where Android gives the folder's own entries ("Om").
 */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class DeviceAssetManager extends ShadowArscAssetManager14 {

  @Implementation
  protected static String[] nativeList(long ptr, String path) throws IOException {
    String[] all = ShadowArscAssetManager14.nativeList(ptr, path);
    // Passes a missing folder through as null, unchanged.
    if (all == null) {
      return null;
    }
    // Keeps first-seen order and drops repeats: "Om/om.png" and "Om/om.mp3" both give "Om" once.
    Set<String> entries = new LinkedHashSet<>();
    for (String entry : all) {
      int slash = entry.indexOf('/');
      entries.add(slash < 0 ? entry : entry.substring(0, slash));
    }
    return entries.toArray(new String[0]);
  }
}
