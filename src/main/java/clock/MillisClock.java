package clock;

import annotation.Timed;

/**
 * Provides the current time.
 */
public interface MillisClock {

  /**
   * Returns the current time.
   */
  @Timed long now();

}
