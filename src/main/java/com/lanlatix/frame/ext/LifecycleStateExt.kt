package com.lanlatix.frame.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

/**
 * The fragment is started or resumed.
 */
val Fragment.isAtLeastStarted: Boolean
    get() = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

/**
 * The fragment's view exists, so its view binding can be read.
 */
val Fragment.lifecycleOwnerCreated: Boolean
    get() = view != null
