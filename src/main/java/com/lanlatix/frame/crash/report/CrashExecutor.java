/*
 * Runs crash-report tasks on a shared pool of two scheduled threads; reportCrash submits its
 * system-info and callback work here.
 */
package com.lanlatix.frame.crash.report;

import androidx.annotation.RestrictTo;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CrashExecutor {

    public static ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);

    public static void execute(Runnable command) {
        executor.execute(command);
    }
}
