/*
 * Three hooks to which RippleLifecycleObserver forwards destroy, pause and resume.
 */
package ripple.lifecycle

interface RippleLifecycleCallback {

    fun onDestroy()
    fun onPause()
    fun onResume()

}
