package appcontext;

import android.content.Context;

/**
 * The application context the SDK works with, set once at init; null before that.
 */
public final class AppContextHolder {

    private static volatile Context context;

    private AppContextHolder() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context value) {
        context = value == null ? null : value.getApplicationContext() == null ? value : value.getApplicationContext();
    }
}
