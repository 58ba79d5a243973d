/*
 * Wraps Robolectric's MediaStore provider under MediaStore.AUTHORITY and forwards queries, type,
 * update and openFile to it unchanged. Insert is split into a plain insert followed by an update,
 * so a row can carry its _data file path. Delete by selection is turned into one delete per
 * matching row id.
 */
package com.galvetix.mantra.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.FileNotFoundException;

/**
 * The device's MediaStore as this app (target SDK 23, legacy storage) meets it, over Robolectric's own: the app
 * names the file of a row it inserts (_data), and a delete by selection removes the rows it finds, or nothing,
 * where Robolectric's refuses both.
 */
final class DeviceMediaStore extends ContentProvider {

  /**
   * The wrapped provider that every call reaches in the end.
   */
  private final ContentProvider store;

  DeviceMediaStore(Context context, ContentProvider store) {
    this.store = store;
    ProviderInfo info = new ProviderInfo();
    info.authority = MediaStore.AUTHORITY;
    // Attaching under MediaStore.AUTHORITY gives this provider the authority that the resolver
    // routes to it.
    attachInfo(context, info);
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    // Copies the values so the caller's ContentValues keep their _data entry.
    ContentValues row = new ContentValues(values);
    row.remove(MediaStore.MediaColumns.DATA);
    Uri inserted = store.insert(uri, row);
    if (inserted != null && values.containsKey(MediaStore.MediaColumns.DATA)) {
      ContentValues file = new ContentValues();
      file.put(MediaStore.MediaColumns.DATA, values.getAsString(MediaStore.MediaColumns.DATA));
      // Sets the path on the new row's own URI. An insert that returns null, or values without
      // _data, skip this step.
      store.update(inserted, file, null, null);
    }
    return inserted;
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    // A numeric last segment, such as .../media/12, names a single row, so the wrapped provider
    // deletes it directly.
    if (TextUtils.isDigitsOnly(uri.getLastPathSegment())) {
      return store.delete(uri, selection, args);
    }
    int deleted = 0;
    // Finds the ids that match the selection and deletes each one by its own URI. Rows 4 and 7
    // delete .../4 and .../7 and return 2. No match returns 0.
    try (Cursor rows = store.query(uri, new String[] {BaseColumns._ID}, selection, args, null)) {
      while (rows.moveToNext()) {
        deleted += store.delete(ContentUris.withAppendedId(uri, rows.getLong(0)), null, null);
      }
    }
    return deleted;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
    return store.query(uri, projection, queryArgs, signal);
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
    return store.query(uri, projection, selection, args, sortOrder);
  }

  @Override
  public String getType(Uri uri) {
    return store.getType(uri);
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return store.update(uri, values, selection, args);
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    return store.openFile(uri, mode);
  }
}
