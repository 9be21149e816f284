/*
 * Supplies wall-clock time in milliseconds through one shared instance, reachable by field or
 * getter.
 */
package clock;

public class SystemClock2 implements Clock {

  public static final SystemClock2 instance = new SystemClock2();

  public static SystemClock2 getInstance() {
    return instance;
  }

  @Override
  public long now() {
    return System.currentTimeMillis();
  }
}
