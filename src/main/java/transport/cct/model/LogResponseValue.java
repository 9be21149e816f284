/*
 * Concrete LogResponse holding the wait before the next log request, in milliseconds. Two
 * responses with the same wait are equal and share a hash, whichever LogResponse subclass they
 * are.
 */
package transport.cct.model;

import com.google.android.datatransport.cct.internal.LogResponse;

public final class LogResponseValue extends LogResponse {

    public final long nextRequestWaitMillis;

    public LogResponseValue(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public String toString() {
        return "LogResponse{"
                + "nextRequestWaitMillis=" + nextRequestWaitMillis
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LogResponse) {
            LogResponse that = (LogResponse) o;
            return this.nextRequestWaitMillis == that.getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // Folds the 64-bit wait into an int by XORing its high and low halves, and the compound
        // assignment narrows the result. A wait of 1000 has zero high bits, so the hash is 1000003
        // ^ 1000.
        h$ ^= (nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis;
        return h$;
    }

}
