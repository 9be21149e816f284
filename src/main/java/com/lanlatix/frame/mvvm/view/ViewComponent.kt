package com.lanlatix.frame.mvvm.view

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A piece of a screen with its own lifecycle callbacks, hosted by an activity or a fragment.
 * After [attach] it follows the host's view lifecycle: a fragment host's view, or the activity.
 */
open class ViewComponent(private val owner: LifecycleOwner?) {

    val lifecycleOwner: LifecycleOwner
        get() = checkNotNull(owner) { "ViewComponent has no lifecycle owner" }

    /**
     * The host fragment, or null when an activity hosts this component.
     */
    val fragment: Fragment?
        get() = owner as? Fragment

    val parentFragment: Fragment?
        get() = fragment

    val activity: FragmentActivity?
        get() = owner as? FragmentActivity ?: fragment?.activity

    val context: Context?
        get() = fragment?.context ?: activity

    val viewLifecycleOwner: LifecycleOwner
        get() = fragment?.viewLifecycleOwner ?: lifecycleOwner

    /**
     * The fragment host's child fragment manager, or the activity's.
     */
    val fragmentManager: FragmentManager
        get() = fragment?.childFragmentManager ?: checkNotNull(activity).supportFragmentManager

    val viewModelStoreOwner: ViewModelStoreOwner
        get() = fragment ?: checkNotNull(activity)

    /**
     * False once the host has been destroyed, or when there is no host.
     */
    fun isActive(): Boolean =
        owner != null && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)

    /**
     * Starts following the host; the callbacks the host has already passed run at once.
     */
    fun attach() {
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) = this@ViewComponent.onCreate()
            override fun onStart(owner: LifecycleOwner) = this@ViewComponent.onStart()
            override fun onResume(owner: LifecycleOwner) = this@ViewComponent.onResume()
            override fun onPause(owner: LifecycleOwner) = this@ViewComponent.onPause()
            override fun onStop(owner: LifecycleOwner) = this@ViewComponent.onStop()
            override fun onDestroy(owner: LifecycleOwner) = this@ViewComponent.onDestroy()
        })
    }

    /**
     * The same as [attach].
     */
    fun bind() = attach()

    /**
     * Where this component's view models live: the host fragment, or the activity.
     */
    fun getViewModelOwner(): ViewModelStoreOwner = viewModelStoreOwner

    /**
     * The host activity, whose view models the screen's fragments and components share.
     */
    fun getHostViewModelOwner(): ViewModelStoreOwner = checkNotNull(activity)

    open fun onCreate() {}

    open fun onStart() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onStop() {}

    open fun onDestroy() {}

    /**
     * Forwarded by the host when its activity receives a new intent.
     */
    open fun onNewIntent(intent: Intent?) {}
}
