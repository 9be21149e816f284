package com.lanlatix.alrivio.youtube

/**
 * The video room's global config: whether the entrance is open and the owner level it needs.
 */
interface YoutubeConfig {

    fun isEntranceEnabled(): Boolean

    fun getEntranceLevelLimit(): Int

    fun registerListener(listener: YoutubeConfigListener)

    fun unregisterListener(listener: YoutubeConfigListener)

    interface YoutubeConfigListener {

        fun onEntranceEnabledChanged(enabled: Boolean)

        fun onEntranceLevelLimitChanged(levelLimit: Int)
    }
}
