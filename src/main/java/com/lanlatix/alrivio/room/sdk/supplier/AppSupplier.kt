/*
 * Supplies the room layer with app-wide dependencies: the audio engine from the application
 * instance, the signed-in user's uid, the application context, and a listener that turns each
 * channel-join outcome into a reported quality stat event. The media service is resolved once, on
 * first access, while uid and context are read again on every access.
 */
package com.lanlatix.alrivio.room.sdk.supplier

import android.content.Context
import com.lanlatix.frame.media.AudioEngine
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.stat.RoomQualityStatEvent
import app.settings.Result2 as Resource
import listener.JoinListener
import supplier.RoomSupplier

internal class AppSupplier : RoomSupplier {

    override val mediaService: AudioEngine by lazy {
        App.instance.mediaService
    }

    override val joinListener: JoinListener = JoinChannelListener()

    override val currentUid: Long
        get() = ProfileManager.getMyUid()

    override val context: Context
        get() = App.instance

    /**
     * 加入频道监听器
     */
    class JoinChannelListener : JoinListener {
        override fun onJoinChannelResult(
            channelName: String,
            startTime: Long,
            duration: Long,
            rlt: Resource<*>
        ) {
            val voiceEvent = RoomQualityStatEvent.create(RoomQualityStatEvent.Action.JOIN_CHANNEL)
            // Only Success counts as success and only Failure carries an error code, so any other
            // result kind is reported as failed with no error value.
            voiceEvent.result.setValue(if (rlt is Resource.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            if (rlt is Resource.Failure) {
                voiceEvent.error.setValue(rlt.error.statError)
            }
            voiceEvent.startTime.setValue(startTime)
            voiceEvent.duration.setValue(duration)
            voiceEvent.mediaChannel.setValue(channelName)
            voiceEvent.report()
        }
    }
}
