package priority;

/**
 * A wrapper for a {@link Runnable} that sets the current thread to the default priority before
 * running the wrapped {@link Runnable}.
 */
public final class PriorityRunnable implements Runnable {

    public final Runnable delegate;

    /**
     * @param priority not used; the default priority is always applied.
     */
    public PriorityRunnable(Runnable delegate, int priority) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        // Runs on every call, so priority left on the executing thread by earlier work never
        // carries into the delegate.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
        delegate.run();
    }
}
