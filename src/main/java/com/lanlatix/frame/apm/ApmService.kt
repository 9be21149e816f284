package com.lanlatix.frame.apm

/**
 * APM Service
 */
interface ApmService {

    /**
     * Starts monitoring; what it runs depends on the implementation.
     */
    fun start()

    /**
     * Called by every BaseActivity from onCreate.
     */
    fun onActivityCreated()
}
