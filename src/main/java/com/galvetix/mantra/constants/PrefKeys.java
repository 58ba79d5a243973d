package com.galvetix.mantra.constants;

/**
 * Keys of the values kept in PreferenceManager, and the line added to shared text.
 */
public final class PrefKeys {

  /**
   * The cached catalogue (JSON of ApiResponse), written after a sync. It is read back under each
   * of these names, and while it is present the sync is skipped, so they are one key.
   */
  public static final String API_RESPONSE = "apiResponse";
  /**
   * Writing under any of these names overwrites the others, so they can never hold different
   * values.
   */
  public static final String AARTI_RESPONSE = API_RESPONSE;
  public static final String AARTI_LIST = API_RESPONSE;
  public static final String KEY_SYNC_DATA = API_RESPONSE;

  /** The image last shown in the player header. */
  public static final String KEY_IMAGE_URL = "imageUrl";

  /**
   * True while playback was started by a reminder alarm, false after the user picks a mantra; the
   * repeat and shuffle controls are hidden while it is true. One flag under each of these names.
   */
  public static final String KEY_FLAG = "isFromReminder";
  /**
   * Likewise one flag: setting the reminder flag under any of these names also changes whether
   * repeat options are hidden.
   */
  public static final String PLAYBACK_FLAG = KEY_FLAG;
  public static final String IS_FROM_REMINDER = KEY_FLAG;
  public static final String KEY_HIDE_REPEAT_OPTIONS = KEY_FLAG;

  /** Appended to shared text; not a preference key. */
  public static final String SHARE_TEXT = "Shared from the Mantra app";

  private PrefKeys() {
  }
}
