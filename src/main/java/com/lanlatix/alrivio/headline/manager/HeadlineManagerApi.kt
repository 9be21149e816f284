package com.lanlatix.alrivio.headline.manager

import listener.HeadlineNotifyListener

/**
 * The headline manager as its users see it: who hears the global broadcasts it lets through.
 */
interface HeadlineManagerApi {
    fun addListener(listener: HeadlineNotifyListener)

    fun removeListener(listener: HeadlineNotifyListener)
}
