package com.lanlatix.frame.commonui.ext

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

/**
 * The activity's view binding, inflated with the activity's layout inflater on first use; the
 * activity still sets its root as the content view.
 */
fun <T : ViewBinding> ComponentActivity.viewBinding(inflate: (LayoutInflater) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { inflate(layoutInflater) }
