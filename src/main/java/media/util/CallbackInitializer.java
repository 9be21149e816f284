/*
 * Offers a static initialize hook whose body performs no work.
 */
package media.util;

public final class CallbackInitializer {
  public static void initialize() {
  }
}
