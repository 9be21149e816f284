/*
 * Passes lifecycle hooks to a RippleView held weakly; once the view is collected, every hook does
 * nothing.
 */
package ripple.lifecycle

import com.lanlatix.frame.commonui.ripple.RippleView
import java.lang.ref.WeakReference

class WeakRippleCallback(view: RippleView): RippleLifecycleCallback {

    val viewRef = WeakReference(view)

    override fun onDestroy() {
        viewRef.get()?.reset()
    }

    override fun onPause() {
        viewRef.get()?.pause()
    }

    override fun onResume() {
        viewRef.get()?.resume()
    }

}
