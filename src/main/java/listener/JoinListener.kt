package listener

import app.settings.Result2

/**
 * Told the outcome of each media channel join, with when it started and how long it took.
 */
interface JoinListener {
    fun onJoinChannelResult(channelName: String, startTime: Long, duration: Long, rlt: Result2<*>)
}
