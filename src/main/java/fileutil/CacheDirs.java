package fileutil;

import android.content.Context;

import java.io.File;

/**
 * Directories of the SDK's caches, under the app's cache directory.
 */
public final class CacheDirs {

    private CacheDirs() {
    }

    /**
     * The named directory under the app's cache directory, created if needed; null when there is no
     * context or it cannot be created.
     */
    public static File getDir(Context context, String name) {
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }
}
