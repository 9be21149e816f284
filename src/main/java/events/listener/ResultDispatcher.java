/*
 * Lazily created shared ResultListener whose onResult discards each result it receives.
 */
package events.listener;

public class ResultDispatcher implements ResultListener {

    public static ResultDispatcher instance;

    /**
     * Synchronized so that concurrent first calls build a single shared dispatcher.
     */
    public static synchronized ResultDispatcher getInstance() {
        if (instance == null) {
            instance = new ResultDispatcher();
        }
        return instance;
    }
 
    @Override
    public void onResult(Result result) {

    }
}
