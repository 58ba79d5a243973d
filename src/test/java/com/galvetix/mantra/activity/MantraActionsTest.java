/*
 * Robolectric tests that drive the player's toolbar menu, its info dialog and the queue row popup,
 * then check what each action leaves behind: the share chooser intent, PNG files and gallery rows,
 * the wallpaper bitmap, the default ringtone, the permission and settings screens, and the latest
 * toast. Every test must call openFirstMantra first, because it fills the shared home and mantra
 * fields that the menu helper and the assertion helpers read. Most actions are followed by one
 * second of idling, so the app's work has run before anything is asserted.
 */
package com.galvetix.mantra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galvetix.mantra.R;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/**
 * Native graphics mode makes Robolectric draw bitmaps with real pixel data, and the checks that
 * saved and shared image files are non-empty depend on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MantraActionsTest {

  /**
   * The order matters: the ask-for-storage test compares this array, in order, with the
   * permissions the app requested.
   */
  private static final String[] STORAGE =
      {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  /**
   * Set by openFirstMantra; each test builds its own instance, so nothing carries over between
   * tests.
   */
  private HomeActivity home;
  /**
   * The mantra the player shows after the first grid cell is tapped; tests rename it or change its
   * image path, then act on it through the menu.
   */
  private Mantra mantra;

  /** Starts the app and opens the first mantra of Home's grid in the player, whose menu holds the actions. */
  private void openFirstMantra() throws Exception {
    // The cast expects the launch to land on HomeActivity, which the startup test asserts.
    home = (HomeActivity) Host.startApp();
    RecyclerView grid = home.findViewById(R.id.rv_home);
    // Needs the grid laid out with at least one child, or getChildAt(0) returns null and the click
    // throws.
    grid.getChildAt(0).findViewById(R.id.parentLayout).performClick();
    // Idles before reading currentMantra, so the value is the one the tap selected.
    Host.idle(Duration.ofSeconds(1));
    mantra = home.currentMantra;
  }

  private void menu(int id) {
    // Fires the item's action directly, as if it had been chosen from the toolbar, without opening
    // any overflow menu.
    home.getToolbar().getMenu().performIdentifierAction(id, 0);
    Host.idle(Duration.ofSeconds(1));
  }

  private static File[] savedImages() {
    // listFiles returns null when the folder does not exist, and the storage-denied test relies on
    // that to show nothing was written.
    return new File(Environment.getExternalStorageDirectory(), "Mantra").listFiles((dir, name) -> name.endsWith(".png"));
  }

  private void assertImageSaved(Mantra saved) {
    // Exactly one PNG; each call lists the folder again, so the three calls see the same files
    // only because nothing runs in between.
    assertEquals(1, savedImages().length);
    // The file name only has to begin with the mantra name, because saved names can carry a
    // suffix, such as the Om___ files below.
    assertTrue(savedImages()[0].getName().startsWith(saved.getName()) && savedImages()[0].length() > 0);
    // A null projection returns every column; one image row means the PNG was also registered with
    // the gallery, and try-with-resources closes the cursor.
    try (Cursor rows = home.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
      assertEquals(1, rows.getCount());
    }
    // Only the most recent toast is compared, so the saved message must be the last one shown.
    assertEquals(home.getString(R.string.msg_image_saved_gallery), ShadowToast.getTextOfLatestToast());
  }

  private void setCanWriteSettings(boolean allowed) {
    // Settings.System.canWrite reads the WRITE_SETTINGS app op for this uid and package:
    // MODE_ERRORED makes it false, as the detour test asserts, and MODE_ALLOWED makes it true.
    shadowOf(home.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
        Process.myUid(), home.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
  }

  private File ringtoneFile(Mantra mantra) {
    // The ringtone is expected under a folder named by the app_name string, while savedImages
    // looks in a literal Mantra folder.
    return new File(Environment.getExternalStorageDirectory(), home.getString(R.string.app_name) + "/" + mantra.getName() + ".mp3");
  }

  private void assertRingtoneSet(Mantra set) {
    String path = ringtoneFile(set).getAbsolutePath();
    assertTrue(ringtoneFile(set).length() > 0);
    // Reads back the default ringtone setting, then resolves that URI through the content resolver
    // to find the file it points at.
    Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(home, RingtoneManager.TYPE_RINGTONE);
    try (Cursor row = home.getContentResolver().query(ringtone, null, null, null, null)) {
      assertTrue(row.moveToFirst());
      // The DATA column must hold the absolute path of this mantra's mp3, which proves that file,
      // not some other, became the ringtone.
      assertEquals(path, row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
    }
    assertEquals(home.getString(R.string.ringtone_has_been_set), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void shareSendsTheMantraImageAndTextThroughAChooser() throws Exception {
    openFirstMantra();

    menu(R.id.item_share);

    // The chooser is started for a result, so it is taken from the shadow's queue of
    // results-expected starts.
    ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
    assertEquals(101, chooser.requestCode);
    // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
    Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("image/*", send.getType());
    // The shared text must begin with the description and a newline; whatever follows is not
    // checked.
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(mantra.getDescription() + "\n"));
    Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
    // Reads the Uri's path as a file path, so this needs a file-style Uri whose path is the
    // written image.
    assertTrue(new File(image.getPath()).length() > 0);
  }

  @Test
  public void infoShowsTheMantraInADialogWhoseShareSharesAndDoneCloses() throws Exception {
    openFirstMantra();

    menu(R.id.item_info);

    // The info dialog is found by its fragment tag; the cast fails if no fragment carries that
    // tag.
    DialogFragment info = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("MoreInfoDialogFragment");
    assertEquals(mantra.getName(), ((TextView) info.getDialog().findViewById(R.id.tvMantraName)).getText().toString());
    assertEquals(mantra.getDescription(), ((TextView) info.getDialog().findViewById(R.id.tvDescription)).getText().toString());
    info.getDialog().findViewById(R.id.tvShare).performClick();
    Host.idle(Duration.ofSeconds(1));
    // Started activities come off the queue in order, and this is the first chooser started in
    // this test.
    assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
    info.getDialog().findViewById(R.id.tvDone).performClick();
    Host.idle(Duration.ofSeconds(1));
    // Done may either release the dialog or only hide it, and both count as closed.
    assertTrue(info.getDialog() == null || !info.getDialog().isShowing());
  }

  @Test
  public void downloadSavesThePngUnderMantraAndInTheGallery() throws Exception {
    openFirstMantra();

    menu(R.id.item_download);

    assertImageSaved(mantra);
  }

  /** Opens the first mantra without storage access and taps Download: the app asks for storage. */
  private ShadowActivity.PermissionsRequest downloadWithoutStorage() throws Exception {
    openFirstMantra();
    // Denied only after the app is open, so the startup is unaffected and only the download meets
    // the missing permission.
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
    menu(R.id.item_download);
    // Holds the permission list and request code the app used; both are fed back to the activity
    // below.
    return shadowOf(home).getLastRequestedPermission();
  }

  @Test
  public void downloadWithoutStorageAsksForItAndTheGrantSaves() throws Exception {
    ShadowActivity.PermissionsRequest asked = downloadWithoutStorage();
    assertEquals(java.util.Arrays.asList(STORAGE), java.util.Arrays.asList(asked.requestedPermissions));
    // Null rather than an empty array, because the folder was never created.
    assertNull(savedImages());
    // Granted on the shadow first so that any recheck the app makes after the callback sees the
    // permission, then the result is delivered by hand, since Robolectric shows no system
    // permission dialog.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    home.onRequestPermissionsResult(asked.requestCode, STORAGE,
        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    Host.idle(Duration.ofSeconds(1));

    assertImageSaved(mantra);
  }

  @Test
  public void downloadWithStorageRefusedForGoodOffersTheSettingsScreen() throws Exception {
    ShadowActivity.PermissionsRequest asked = downloadWithoutStorage();
    // Takes one activity start already queued, so the check after the dialog reads the settings
    // intent and not that earlier one.
    shadowOf(home).getNextStartedActivityForResult();
    home.onRequestPermissionsResult(asked.requestCode, STORAGE,
        new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
    Host.idle(Duration.ofSeconds(1));

    AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(home.getString(R.string.title_settings_dialog), shadowOf(settings).getTitle().toString());
    settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // A zero idle runs only tasks that are already due, which is enough for the click on the
    // dialog button.
    Host.idle(Duration.ZERO);
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        shadowOf(home).getNextStartedActivityForResult().intent.getAction());
  }

  @Test
  public void setWallpaperGivesTheMantraImageToTheWallpaperManager() throws Exception {
    openFirstMantra();

    menu(R.id.item_set_wallpaper);

    // A non-null FLAG_SYSTEM bitmap shows the home screen wallpaper was set from the mantra image.
    assertNotNull(shadowOf(WallpaperManager.getInstance(home)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    assertEquals(home.getString(R.string.str_wallpaper_set), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void setRingtoneWithoutWriteSettingsGoesThroughTheSettingsScreenFirst() throws Exception {
    openFirstMantra();
    // Set before the menu tap, so the app finds it cannot write settings and sends the user to the
    // settings screen instead.
    setCanWriteSettings(false);
    menu(R.id.item_set_ringtone);

    ShadowActivity.IntentForResult detour = shadowOf(home).getNextStartedActivityForResult();
    assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, detour.intent.getAction());
    // The data names this app's own package, so the screen opens on this app's write-settings
    // toggle.
    assertEquals("package:" + home.getPackageName(), detour.intent.getDataString());
    assertFalse(Settings.System.canWrite(home));
    // The toggle is switched on before the result comes back, so the ringtone path sees canWrite
    // true when it resumes.
    setCanWriteSettings(true);
    // receiveResult delivers RESULT_OK with no data for the started settings intent, as if the
    // user came back from that screen.
    shadowOf(home).receiveResult(detour.intent, android.app.Activity.RESULT_OK, null);
    Host.idle(Duration.ofSeconds(1));
    // Checked against the mantra at the selected position in mantraList, not against the mantra
    // field.
    assertRingtoneSet(home.mantraList.get(home.mSelectedItemPosition));
  }

  @Test
  public void setRingtoneBelowApi23SetsItAtOnce() throws Exception {
    openFirstMantra();
    // Only the menu tap runs under API 22, where the test expects no write-settings check; the
    // finally block restores the real level even if the tap throws.
    int sdk = Build.VERSION.SDK_INT;
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
    try {
      menu(R.id.item_set_ringtone);
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    assertRingtoneSet(home.mantraList.get(home.mSelectedItemPosition));
  }

  @Test
  public void queuePopupDownloadsAndSetsAsRingtoneTheRowItWasOpenedFor() throws Exception {
    openFirstMantra();
    // Allowed up front so that setting the ringtone from the popup goes straight through without
    // the settings screen.
    setCanWriteSettings(true);
    RecyclerView queue = home.findViewById(R.id.rvPlaylist);
    // Row index 1 of mantraList is paired with child 1 of the queue list, so both refer to the
    // same mantra.
    Mantra row = home.mantraList.get(1);

    // The row's option icon opens home.popupWindow, whose content view holds the Download and Set
    // ringtone entries.
    queue.getChildAt(1).findViewById(R.id.ivOptionMenu).performClick();
    home.popupWindow.getContentView().findViewById(R.id.tvDownload).performClick();
    Host.idle(Duration.ofSeconds(1));
    assertImageSaved(row);

    // The popup is opened again for the second action.
    queue.getChildAt(1).findViewById(R.id.ivOptionMenu).performClick();
    home.popupWindow.getContentView().findViewById(R.id.tvSetRingtone).performClick();
    Host.idle(Duration.ofSeconds(1));
    assertRingtoneSet(row);
  }

  /**
   * A mantra named "Om", a prefix File.createTempFile refuses, is saved from the menu and from the
   * queue popup; one whose image asset is missing is neither a crash nor told as saved.
   */
  @Test
  public void aMantraNamedOmIsSavedAndOneWithoutItsImageIsNot() throws Exception {
    openFirstMantra();
    // Renames the object the player holds, so the save uses the short name.
    mantra.setName("Om");
    menu(R.id.item_download);
    assertImageSaved(mantra);

    home.mantraList.get(1).setName("Om");
    RecyclerView queue = home.findViewById(R.id.rvPlaylist);
    queue.getChildAt(1).findViewById(R.id.ivOptionMenu).performClick();
    home.popupWindow.getContentView().findViewById(R.id.tvDownload).performClick();
    Host.idle(Duration.ofSeconds(1));
    // Two files show the second Om save did not overwrite the first.
    assertEquals(2, savedImages().length);
    for (File saved : savedImages()) {
      assertTrue(saved.getName().startsWith("Om___") && saved.length() > 0);
    }

    // Records the toast count so the next check can prove no new toast appeared.
    int toasts = ShadowToast.shownToastCount();
    mantra.setImagePath("Mantras/Om/om.png");
    menu(R.id.item_download);
    // Same toast count and the gallery still at two rows: the failed save neither reported success
    // nor registered an image.
    assertEquals(toasts, ShadowToast.shownToastCount());
    try (Cursor rows = home.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
      assertEquals(2, rows.getCount());
    }
  }
}
