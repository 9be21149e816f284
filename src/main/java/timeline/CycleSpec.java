package timeline;

/**
 * The periods of one cycle and how many times the cycle repeats (0: without end).
 */
public interface CycleSpec {

    int getRepeatCount();

    int getPeriodCount();

    long getPeriodDuration(int index);
}
