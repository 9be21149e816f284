package view.touch;

import android.view.MotionEvent;

/**
 * The state exchanged by getState and setState is a DrawableBounds.
 */
public interface TouchHandler {

  /** @return the current bounds provider of the handler. */
  DrawableBounds getState();

  /**
   * Sets the bounds provider of the handler.
   *
   * @param target the new bounds provider
   */
  void setState(DrawableBounds target);

  void onRecycle();

  void onReset();

  /**
   * Handles the given MotionEvent.
   */
  boolean onTouchEvent(MotionEvent action);
}
