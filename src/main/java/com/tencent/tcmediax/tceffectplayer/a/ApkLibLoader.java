/*
 * Finds a native library packed inside the installed base APK or its split APKs. It looks up the
 * entry lib/<abi>/<name> for each ABI in the order the caller gives them. It returns the
 * still-open zip together with the matched entry, or null when no APK contains the library.
 */
package com.tencent.tcmediax.tceffectplayer.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkLibLoader implements EffectUtils.LibFinder {
  public final LibEntry findLibrary(Context ctx, String[] supportedAbis, String libName, LoadLogger logger) {
    LibEntry result = null;

    ApplicationInfo ai = ctx.getApplicationInfo();
    String[] zipSourceDirs;
    // The base APK is placed first and the splits after it, so a library in the base APK wins over
    // a copy in a split.
    if (ai.splitSourceDirs != null && ai.splitSourceDirs.length != 0) {
      zipSourceDirs = new String[ai.splitSourceDirs.length + 1];
      zipSourceDirs[0] = ai.sourceDir;
      System.arraycopy(ai.splitSourceDirs, 0, zipSourceDirs, 1, ai.splitSourceDirs.length);
    } else {
      zipSourceDirs = new String[] { ai.sourceDir };
    }
    ZipFile zip = null;
    for (String sourceDir : zipSourceDirs) {
      zip = null;
      // up to five attempts to open the APK
      for (int i = 0; i < 5; i++) {
        // Open failures are swallowed; an APK that fails to open five times in a row is skipped.
        try {
          ZipFile tmpZip = new ZipFile(new File(sourceDir), ZipFile.OPEN_READ);
          zip = tmpZip;
          break;
        } catch (IOException e) {
        }
      }

      if (zip != null) {
        for (int j = 0; j < 5; j++) {
          for (String abi : supportedAbis) {
            // File.separatorChar is '/' on Android, which matches the separator used in zip entry
            // names.
            String entryName = "lib" + File.separatorChar + abi + File.separatorChar + libName;
            String.format(Locale.US, "Looking for %s in APK %s...", entryName, sourceDir);
            ZipEntry entry = zip.getEntry(entryName);
            if (entry != null) {
              // The zip is left open and ownership passes to the caller through LibEntry, so the
              // caller must close it.
              result = new LibEntry(zip, entry);
              return result;
            }
          }
        }
        // The zip is closed only when no ABI matched; the next APK is then opened fresh.
        closeQuietly(zip);
      }
    }

    return null;
  }

  public final void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
      }
    }
  }

  public static class LibEntry {
    public ZipFile zipFile;
    public ZipEntry zipEntry;

    public LibEntry(ZipFile zipFile, ZipEntry zipEntry) {
      this.zipFile = zipFile;
      this.zipEntry = zipEntry;
    }
  }
}
