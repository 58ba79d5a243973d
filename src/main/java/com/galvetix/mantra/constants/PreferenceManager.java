/*
 * Process-wide wrapper over one private SharedPreferences file, "MantraPreferences", offering
 * typed get and put calls. getInstance creates the single instance lazily under a lock. Each put
 * writes with apply, so a read through this instance straight after sees the new value while the
 * disk write may still be pending.
 */
package com.galvetix.mantra.constants;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager   {
  /**
   * Created by the first getInstance call and reused for the life of the process.
   */
  private static PreferenceManager instance;

  private SharedPreferences preferences;
  protected Context        context;

  private PreferenceManager(Context context) {
    this.context = context;
    this.preferences = context.getSharedPreferences("MantraPreferences", Context.MODE_PRIVATE);
  }

  /**
   * Get SharedPreferenceManager instance
   *
   * @param context -
   * @return SharedPreference instance
   */
  public static synchronized PreferenceManager getInstance(Context context) {
    if (instance == null) {
      // Keeps the application context, not the caller's, so the static instance doesn't hold an
      // Activity; contexts passed on later calls are ignored.
      instance = new PreferenceManager(context.getApplicationContext());
    }
    return instance;
  }

  /**
   * Getters return defaultValue when the key is absent; a key stored under another type throws
   * ClassCastException.
   */
  public int getInt(String key, int defaultValue) {
    return preferences.getInt(key, defaultValue);
  }

  public String getString(String key, String defaultValue) {
    return preferences.getString(key, defaultValue);
  }

  public boolean getBoolean(String key, boolean defaultValue) {
    return preferences.getBoolean(key, defaultValue);
  }

  /**
   * Each put opens its own editor and commits one key asynchronously.
   */
  public void putInt(String key, int value) {
    preferences.edit()
        .putInt(key, value)
        .apply();
  }

  public void putString(String key, String value) {
    preferences.edit()
        .putString(key, value)
        .apply();
  }

  public void putBoolean(String key, boolean value) {
    preferences.edit()
        .putBoolean(key, value)
        .apply();
  }
}
