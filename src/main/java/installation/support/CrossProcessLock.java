package installation.support;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

/** A wrapper around a {@code FileLock} to add helper methods. */
public class CrossProcessLock {

  public final FileLock lock;
  public final FileChannel channel;

  public CrossProcessLock(FileChannel channel, FileLock lock) {
    this.channel = channel;
    this.lock = lock;
  }

  /**
   * Gets a lock on the given file, and then acquires it. Will block until a lock can be acquired.
   */
  public static CrossProcessLock acquire(Context context, String lockFileName) {
    FileChannel channel = null;
    FileLock lock = null;
    try {
      // The file sits in the app's files directory, so every process of the app locks the same
      // file.
      File lockFile = new File(context.getFilesDir(), lockFileName);
      channel = new RandomAccessFile(lockFile, /* mode= */ "rw").getChannel();
      // Blocks while another process holds the lock. OverlappingFileLockException means this JVM
      // already holds a lock on the file.
      lock = channel.lock();
      return new CrossProcessLock(channel, lock);

    } catch (IOException | Error | OverlappingFileLockException e) {
      Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
    }
    // Reached only on failure. It undoes whatever was acquired and returns null, so callers must
    // check for null.
    if (lock != null) {
      try {
        lock.release();
      } catch (IOException e) {
        // Ignore if releasing a lock fails.
      }
    }
    if (channel != null) {
      try {
        channel.close();
      } catch (IOException e) {
        // Ignore if closing the channel fails
      }
    }
    return null;
  }

  public void release() {
    try {
      // The lock is released before the channel is closed. If release throws, close is skipped.
      this.lock.release();
      this.channel.close();
    } catch (IOException e) {
      // Ignore if releasing the lock fails.
      Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
    }
  }
}
