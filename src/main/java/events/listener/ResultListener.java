/*
 * Callback contract for receiving a Result, implemented by ResultDispatcher.
 */
package events.listener;

public interface ResultListener {
    void onResult(Result result);
}
