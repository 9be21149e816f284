package lazyutil

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A lazy that lives as long as the fragment's view: built on first read while the view exists,
 * dropped when that view is destroyed, and built again for the next view.
 */
fun <T : Any> Fragment.viewLifecycleLazy(initializer: () -> T): Lazy<T> = ViewLifecycleLazy(this, initializer)

private class ViewLifecycleLazy<T : Any>(private val fragment: Fragment, private val initializer: () -> T) : Lazy<T> {
    private var cached: T? = null

    override val value: T
        get() = cached ?: initializer().also {
            cached = it
            fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    cached = null
                }
            })
        }

    override fun isInitialized(): Boolean = cached != null
}
