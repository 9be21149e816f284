/*
 * Checks whether a Fragment is attached and has a live view, and exposes both checks to Java
 * callers as static methods on FragmentExt.
 */
package com.lanlatix.frame.ext

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

fun Fragment.isFragmentActive(): Boolean {
    return isAdded && view != null && !isDetached && context != null
}

fun Fragment.isViewBindingValid(): Boolean {
    if (!isFragmentActive() && view != null) {
        return false
    }
    return try {
        // Any state but DESTROYED passes; with no view, viewLifecycleOwner throws and the catch
        // returns false.
        viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)
    } catch (exception: Exception) {
        Log.e("Fragment", "isViewBindingValid return false, for ${exception.message}")
        false
    }
}

/**
 * The same as [isViewBindingValid].
 */
fun Fragment.isViewValid(): Boolean = isViewBindingValid()

object FragmentExt {

    @JvmStatic
    fun isAlive(fragment: Fragment): Boolean = fragment.isFragmentActive()

    @JvmStatic
    fun isFragmentValid(fragment: Fragment): Boolean = fragment.isViewBindingValid()
}
