package app.crash

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.facebook.internal.instrument.InstrumentData
import ds.v_2
import dv.b_2
import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps track of objects whose work has crashed, so that later work on them can be skipped.
 */
internal object CrashShield {
    // objects whose work has crashed, held weakly
    private val shieldedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    private var isEnabled = false

    /**
     * Enables the CrashShield.
     */
    @JvmStatic
    fun enable() {
        isEnabled = true
    }

    /**
     * Register a crash on an object.
     *
     * @param e   The exception thrown
     * @param obj Object where work crashed
     */
    @JvmStatic
    fun reportCrash(e: Throwable?, obj: Any) {
        // Until enable() is called, crashes are neither recorded nor rethrown, so isShielded()
        // stays false for every object.
        if (!isEnabled) {
            return
        }
        // The set keys on the object itself and holds it weakly, so a shielded object drops out
        // once nothing else references it.
        shieldedObjects.add(obj)
        if (v_2.q()
        ) {
            b_2.c(e)
            InstrumentData.Builder.build(
                e, InstrumentData.Type.CrashShield
            ).g()
        }
        // Runs after the object is shielded, so a debug rethrow on the main thread still leaves
        // the object skipped.
        scheduleCrash(e)
    }

    @JvmStatic
    @VisibleForTesting
    fun isDebug(): Boolean {
        // Always false here, so scheduleCrash() never posts the rethrow.
        return false
    }

    /**
     * Check if object has crashed before.
     *
     * @param obj Object where work is about to happen
     * @return true if object has crashed before
     */
    @JvmStatic
    fun isShielded(obj: Any): Boolean {
        // A crash reported before enable() was called leaves no record, so this returns false for
        // that object.
        return shieldedObjects.contains(obj)
    }

    /**
     * In debug, rethrows the crash on the main thread.
     */
    @JvmStatic
    @VisibleForTesting
    fun scheduleCrash(e: Throwable?) {
        if (isDebug()) {
            Handler(Looper.getMainLooper())
                .post(
                    object : Runnable {
                        override fun run() {
                            // Posting to the main looper throws outside the reporting call stack,
                            // so the caller's own try/catch cannot swallow it.
                            throw RuntimeException(e)
                        }
                    })
        }
    }
}
