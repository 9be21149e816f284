/*
 * Forwards a lifecycle owner's destroy, pause and resume events to a RippleLifecycleCallback. Each
 * event is logged under this class's simple name before it is forwarded.
 */
package ripple.lifecycle

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class RippleLifecycleObserver(val callback: RippleLifecycleCallback) : LifecycleObserver {

    /**
     * Events reach this observer only after it is added to a Lifecycle; start, stop and create
     * events have no handler here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy(){
        Log.i(RippleLifecycleObserver::class.java.simpleName, "onLifecycleDestroy")
        callback.onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifecyclePause(){
        Log.i(RippleLifecycleObserver::class.java.simpleName, "onLifecyclePause")
        callback.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifecycleResume(){
        Log.i(RippleLifecycleObserver::class.java.simpleName, "onLifecycleResume")
        callback.onResume()
    }

}
