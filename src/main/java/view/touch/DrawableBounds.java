package view.touch;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Pairs a Drawable with its bounds. TouchHandler uses it as its state.
 */
public interface DrawableBounds {

  /**
   * @return the current Drawable
   */
  Drawable getDrawable();

  /**
   * @return the bounds
   */
  Rect getBounds();
}
