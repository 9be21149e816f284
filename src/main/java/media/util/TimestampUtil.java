/*
 * Yields C.TIME_UNSET whatever iterator is passed, and the iterator is never read.
 */
package media.util;

import androidx.media3.common.C;
import androidx.media3.common.util.TimestampIterator;

public final class TimestampUtil {
  public static long getUnsetTimestamp(TimestampIterator timestampIterator) {
    return C.TIME_UNSET;
  }
}
