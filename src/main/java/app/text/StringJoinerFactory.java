package app.text;

import java.util.StringJoiner;

/**
 * Creates a {@link StringJoiner} from a delimiter, a prefix and a suffix.
 */
public final class StringJoinerFactory {

  /**
   * Arguments go straight to StringJoiner, so a null delimiter, prefix or suffix throws
   * NullPointerException.
   */
  public static StringJoiner newJoiner(
      CharSequence delimeter, CharSequence prefix, CharSequence suffix) {
    return new StringJoiner(delimeter, prefix, suffix);
  }
}
