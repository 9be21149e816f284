package events.listener;

/**
 * A result handed to a ResultListener.
 */
public class Result {
}
