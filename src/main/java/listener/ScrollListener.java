package listener;

/**
 * Told of the refresh content's scrolling.
 */
public interface ScrollListener {
}
