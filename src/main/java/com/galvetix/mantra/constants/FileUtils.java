package com.galvetix.mantra.constants;

import android.util.Log;

import java.io.File;

public class FileUtils {

  public static String getFileExtension(File file){
    String fileName = file.getName();
    String extension = null;
    int dotIndex = fileName.lastIndexOf('.');
    // dotIndex > 0 gives ".hidden" no extension; the end check gives "name." none either. Returns null in
    // those cases.
    if (dotIndex > 0 && dotIndex < fileName.length() - 1) {
      extension = fileName.substring(dotIndex + 1).toLowerCase();
    }
    Log.i("Extension", String.valueOf(extension));
    return extension;
  }
}
