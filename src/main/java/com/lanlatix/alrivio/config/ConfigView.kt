/*
 * View contract whose loading callback defaults to a no-op body.
 */
package com.lanlatix.alrivio.config

import com.lanlatix.frame.frame.FrameListener

interface ConfigView : FrameListener {
    fun setLoading(isLoading: Boolean) {}
}
