/*
 * Provides a process-wide disk cache for keyed byte and string content, backed by a DiskLruStore
 * that is opened on a background thread. getInstance builds the single instance from the app
 * context. The constructor's thread then resolves the ".h5/" directory, sizes the store with
 * calculateCacheSize and assigns diskStore. Until that assignment, or if opening fails, every
 * read, write and remove returns without acting. Writes go through an editor on entry index 0 and
 * are committed on success or aborted on IOException, and all public operations lock on the
 * instance.
 */
package app.sytetia;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import appcontext.AppContextHolder;
import fileutil.CacheDirs;
import logging.CacheLog;

public class H5DiskCache {

    public File cacheDir;
    public volatile DiskLruStore diskStore;

    public static H5DiskCache instance = null;

    /**
     * Uses double-checked locking, so the context is read from AppContextHolder only by the call
     * that creates the instance.
     */
    public static H5DiskCache getInstance() {
        if (instance == null) {
            synchronized (H5DiskCache.class) {
                if (instance == null) {
                    instance = new H5DiskCache(AppContextHolder.getContext());
                }
            }
        }
        return instance;
    }

    public H5DiskCache(final Context context) {
        // The cache directory and store are opened in the background
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    cacheDir = CacheDirs.getDir(context, ".h5/");
                    CacheLog.info("cache.SPAbsDiskCache", "mDir=" + cacheDir);
                    if (cacheDir != null) {
                        // For example, a 64 GB volume gives about 1.28 GB, which is clamped down
                        // to 50 MB, while a 200 MB volume gives 4 MB, which is raised to 5 MB.
                        long cacheSize = calculateCacheSize(cacheDir, 5 * 1024 * 1024, 50 * 1024 * 1024);
                        // diskStore is assigned last, so callers see either null or a store that
                        // has already been opened.
                        diskStore = DiskLruStore.open(cacheDir, 1, 1, cacheSize);
                    }
                } catch (IOException e) {
                    CacheLog.error("cache.SPAbsDiskCache", "open e = ", e);
                }
            }
        }).start();
    }

    // A fiftieth of the volume's size, kept between minSize and maxSize
    public static long calculateCacheSize(File dir, long minSize, long maxSize) {
        long size = minSize;
        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // The cast to long before multiplying keeps large volumes from overflowing int. If
            // StatFs throws, size stays at minSize.
            size = (long) statFs.getBlockCount() * statFs.getBlockSize() / 50;
        } catch (Exception e) {
        }
        // If minSize exceeds maxSize, the result is minSize.
        size = Math.max(Math.min(size, maxSize), minSize);
        return size;
    }

    /**
     * Returns null when the store is not ready or has no entry for the key. Otherwise it returns
     * the stream for index 0.
     */
    public synchronized InputStream getStream(String key) throws IOException {
        if (diskStore == null || diskStore.isClosed()) {
            return null;
        }
        InputStream inputStream = null;
        DiskLruStore.Snapshot snapshot = null;
        snapshot = diskStore.get(key);
        if (snapshot != null) {
            inputStream = snapshot.getInputStream(0);
        }
        return inputStream;
    }

    public synchronized void put(String key, InputStream stream) {
        if (diskStore == null || diskStore.isClosed()) {
            return;
        }
        if (TextUtils.isEmpty(key) || stream == null) {
            return;
        }

        OutputStream output = null;
        DiskLruStore.Editor editor = null;

        try {
            // A null editor means nothing is written, but the finally block still closes the
            // stream.
            editor = diskStore.edit(key);
            if (editor == null) {
                return;
            }
            output = editor.newOutputStream(0);
            // With no output stream, the edit is committed without data instead of being left
            // open.
            if (output == null) {
                editor.commit();
                return;
            }
            output = new BufferedOutputStream(output);
            int bytesRead = -1;
            byte[] buf = new byte[1024];
            // Copies the input in 1 KB chunks until end of stream.
            while ((bytesRead = stream.read(buf)) != -1) {
                output.write(buf, 0, bytesRead);
            }
            output.flush();
            editor.commit();
        } catch (IOException e) {
            CacheLog.error("cache.SPAbsDiskCache", "save e = ", e);
            if (editor != null) {
                try {
                    editor.abort();
                } catch (Exception ignored) {
                }
            }
        } finally {
            // Once past the early checks, the caller's input stream is closed on every path,
            // whether the write succeeds or fails.
            if (null != stream) {
                try {
                    stream.close();
                } catch (IOException e) {

                }
            }
            if (null != output) {
                try {
                    output.close();
                } catch (IOException e) {

                }
            }
        }
    }

    public synchronized void putString(String key, String content) {
        if (diskStore == null || diskStore.isClosed()) {
            return;
        }
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(content)) {
            return;
        }
        OutputStream output = null;
        DiskLruStore.Editor editor = null;

        try {
            editor = diskStore.edit(key);
            if (editor == null) {
                return;
            }
            output = editor.newOutputStream(0);
            if (output == null) {
                editor.commit();
                return;
            }
            output = new BufferedOutputStream(output);
            // getBytes encodes with the platform default charset.
            output.write(content.getBytes());
            output.flush();
            editor.commit();
        } catch (IOException e) {
            CacheLog.error("cache.SPAbsDiskCache", "save e = ", e);
            if (editor != null) {
                try {
                    editor.abort();
                } catch (Exception ignored) {
                }
            }
        } finally {
            if (null != output) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Unlike the write methods, this method passes IOException from the store on to the caller.
     */
    public synchronized void remove(String key) throws IOException {
        if (diskStore == null || diskStore.isClosed()) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        diskStore.remove(key);
    }
}
