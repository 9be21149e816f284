package clock;

import annotation.Timed;

/**
 * Provides the current time, in nanoseconds.
 */
public interface NanoClock {

  /**
   * Returns the current time in nanoseconds.
   */
  @Timed long nowNanos();
  
}
