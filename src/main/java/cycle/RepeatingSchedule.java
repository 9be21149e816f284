/*
 * Maps a time onto a cycle of periods read from a CycleSpec, repeated a set number of times or,
 * when the repeat count is zero, without end. Both lookups reduce the time modulo the cached cycle
 * length and walk the period durations in order, returning -1 for a zero-length cycle or exhausted
 * repeats.
 */
package cycle;

import androidx.annotation.VisibleForTesting;

import timeline.CycleSpec;

public class RepeatingSchedule implements Schedule {

    public final CycleSpec source;
    public long cachedLength = -1;

    public RepeatingSchedule(CycleSpec source) {
        this.source = source;
    }

    @Override
    public long nextStart(long from) {
        final long cycleLength = getCycleLength();
        if (cycleLength == 0) {
            return -1L;
        }
        // The limit applies only to a nonzero repeat count. With a cycle of 8 and two repeats,
        // from 16 gives -1.
        if (!isEmpty() && from / getCycleLength() >= source.getRepeatCount()) {
            return -1L;
        }
        final long cl = from % cycleLength;
        long cumulative = 0L;
        int l = source.getPeriodCount();
        // Walks periods until the running sum passes the offset. With periods 3 and 5 and from 10,
        // the offset is 2 and the sum stops at 3, giving 11. From 11 gives 16, because a start
        // exactly at a boundary moves on to the next one.
        for (int i = 0; i < l && cumulative <= cl; i++) {
            cumulative += source.getPeriodDuration(i);
        }
        return from + (cumulative - cl);
    }

    @Override
    public int indexAt(long at, long interval) {
        final long cycleLength = getCycleLength();
        if (cycleLength == 0) {
            return -1;
        }
        else if (!isEmpty() && at / cycleLength >= source.getRepeatCount()) {
            return -1;
        }
        return indexInCycle(at % cycleLength);
    }

    @VisibleForTesting
    public int indexInCycle(long t) {
        long sum = 0L;
        // This loop has no bound, so t must be below the cycle length. With periods 3 and 5, t=4
        // gives index 1.
        for (int i = 0; ; i++) {
            sum += source.getPeriodDuration(i);
            if (t < sum) {
                return i;
            }
        }
    }

    public long getCycleLength() {
        // The sum is computed once and then reused unless cachedLength is set back to -1.
        if (cachedLength != -1) {
            return cachedLength;
        }
        cachedLength = 0;
        int n = source.getPeriodCount();
        for (int i = 0; i < n; i++) {
            cachedLength += source.getPeriodDuration(i);
        }
        return cachedLength;
    }

    public boolean isEmpty() {
        return source.getRepeatCount() == 0; // no repeat limit, the cycle repeats without end
    }

}
