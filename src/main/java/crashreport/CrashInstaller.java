/*
 * Registers a crash-saving handler in the singleton chain, then makes that chain every thread's
 * default uncaught-exception handler.
 */
package crashreport;

import android.app.Application;

public class CrashInstaller {
    public static void install(Application app){
        ExceptionHandlerChain handlerChain = ExceptionHandlerChain.getInstance();
        CrashSaveHandler exSaveHandler = new CrashSaveHandler(app);
        handlerChain.addHandler(exSaveHandler);
        // The chain captured the previous default when it was first created, so that handler still
        // runs after the chain's own handlers.
        Thread.setDefaultUncaughtExceptionHandler(handlerChain);
    }
}
