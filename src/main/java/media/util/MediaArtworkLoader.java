/*
 * Chooses one BitmapLoader call from the artwork fields of a MediaMetadata and hands back its
 * future.
 */
package media.util;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.BitmapLoader;

import com.google.common.util.concurrent.ListenableFuture;

/** Loads the artwork of media metadata, preferring the embedded data over the uri. */
public final class MediaArtworkLoader {
  @Nullable
  public static ListenableFuture<Bitmap> loadArtwork(
      BitmapLoader loader, MediaMetadata metadata) {
    ListenableFuture<Bitmap> pendingBitmap = null;
    if (metadata.artworkData != null) {
      pendingBitmap = loader.decodeBitmap(metadata.artworkData);
    } else if (metadata.artworkUri != null) {
      pendingBitmap = loader.loadBitmap(metadata.artworkUri);
    }
    // Null when the metadata has neither artworkData nor artworkUri, so callers must check before
    // attaching listeners to the future.
    return pendingBitmap;
  }
}
