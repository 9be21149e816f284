/*
 * Passes each uncaught exception to every registered handler in the order they were added, then to
 * the default handler captured when the chain was built. An Exception thrown by one handler is
 * swallowed, so the remaining handlers and the default still run.
 */
package crashreport;

import java.util.ArrayList;

public class ExceptionHandlerChain implements Thread.UncaughtExceptionHandler {

    public ArrayList<Thread.UncaughtExceptionHandler> handlers = new ArrayList<>();
    /**
     * Lazy singleton using double-checked locking; volatile makes the fully built instance visible
     * to other threads.
     */
    public static volatile ExceptionHandlerChain instance;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public ExceptionHandlerChain() {
        // Read once at construction, so this is whatever default handler was set when
        // getInstance() first ran.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static ExceptionHandlerChain getInstance() {
        if (instance == null) {
            synchronized (ExceptionHandlerChain.class) {
                if (instance == null) {
                    instance = new ExceptionHandlerChain();
                }
            }
        }
        return instance;
    }

    public final void dispatchException(Thread t, Throwable e) {
        for (Thread.UncaughtExceptionHandler handler : handlers) {
            if (handler != null)
                try {
                    handler.uncaughtException(t, e);
                } catch (Exception ex) {

                }
        }

        try {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Null entries and duplicates are accepted. Nulls are skipped at dispatch, and a duplicate
     * handler runs once per entry.
     */
    public boolean addHandler(Thread.UncaughtExceptionHandler handler) {
        return handlers.add(handler);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        dispatchException(t, e);
    }
}
