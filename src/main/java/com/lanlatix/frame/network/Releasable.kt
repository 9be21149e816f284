package com.lanlatix.frame.network

interface Releasable {
    /**
     * Frees the resources held.
     */
    fun release()
}
