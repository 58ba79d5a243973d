package com.galvetix.mantra.constants;

import android.util.Log;

import java.io.File;

public class FileUtils {

  public static String getFileExtension(File file){
    String fileName = file.getName();
    String extension = null;
    int i = fileName.lastIndexOf('.');
    // i > 0 gives ".hidden" no extension; the end check gives "name." none either. Returns null in
    // those cases.
    if (i > 0 && i < fileName.length() - 1) {
      extension = fileName.substring(i + 1).toLowerCase();
    }
    Log.i("Extension", String.valueOf(extension));
    return extension;
  }
}
