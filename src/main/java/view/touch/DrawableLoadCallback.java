/*
 * Receives the result, placeholder, failure, progress and reset of a drawable load. It extends
 * DrawableBounds, so the same target also exposes its current drawable and bounds.
 */
package view.touch;

import android.graphics.drawable.Drawable;

public interface DrawableLoadCallback extends DrawableBounds {
  void setDrawable(Drawable drawable, float min, boolean max);

  void setPlaceholder(Drawable errorDrawable);

  void onPlaceholderError(Throwable loadThrowable);

  void onLoadFailed(Throwable loadThrowable);

  void setProgress(float percentage, boolean uploadImageProgress);

  void reset();
}
