package cycle;

/**
 * A sequence of periods that is repeated.
 */
public interface Schedule {

  /**
   * Index of the period containing {@code at}.
   *
   * @return the index of the period, or -1 if {@code at} lies after the last repetition.
   */
  int indexAt(long at, long interval);

  /**
   * Returns the start time of the period following {@code from}.
   *
   * @return the start time, or {@code -1} if the schedule has no length or {@code from} lies after
   * the last repetition.
   */
  long nextStart(long from);

}
