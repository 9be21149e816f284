@file:JvmName("FragmentAliveExt")

package com.lanlatix.frame.ext

import androidx.fragment.app.Fragment

/**
 * Whether the fragment is still added with its view and context, so a late callback may touch it.
 */
val Fragment.isAlive: Boolean
    get() = isFragmentActive()

@JvmName("isAliveNow")
fun Fragment.isAlive(): Boolean = isFragmentActive()

/**
 * Whether the fragment is alive and still has its view.
 */
fun Fragment.isActiveWithView(): Boolean = isFragmentActive() && view != null
