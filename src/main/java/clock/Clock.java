package clock;

/**
 * Source of the current time.
 */
public interface Clock {

  /**
   * Returns the current time.
   */
  long now();

}
