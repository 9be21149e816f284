/*
 * Exposes the video room feature, named "youtube", as a singleton that implements IYoutubeService
 * by passing each call and its arguments unchanged to service. createService builds an
 * EmptyYoutubeService, whose fixed values are what callers see when it answers.
 */
package com.lanlatix.alrivio.module.youtube

import androidx.lifecycle.ViewModelStoreOwner
import app.room.mic.MicStateProvider
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoInfo
import com.lanlatix.frame.room.data.MemberRoomRole

object YoutubeModule : BaseDynamicModule<IYoutubeService>(IYoutubeService::class), IYoutubeService {

    override val featureName: String
        get() = "youtube"

    override fun createService(): IYoutubeService {
        return EmptyYoutubeService()
    }

    override fun getMaxCount(): Int {
        return service.getMaxCount()
    }

    override fun getViewModel(viewModelStoreOwner: ViewModelStoreOwner): MicStateProvider? {
        return service.getViewModel(viewModelStoreOwner)
    }

    override fun getCountdown(position: Int): Int {
        return service.getCountdown(position)
    }

    /**
     * invalidate is passed through untouched; what it does to any cached info is up to the
     * service.
     */
    override fun getVideoInfo(id: Long, invalidate: Boolean): YoutubeVideoInfo? {
        return service.getVideoInfo(id, invalidate)
    }

    override fun levelType(level: Int): Int {
        return service.levelType(level)
    }

    /**
     * The result is typed Any?, so callers must check and cast it before use; EmptyYoutubeService
     * returns null.
     */
    override fun getVideoPlayerFragment(roomId: Long, role: MemberRoomRole): Any? {
        return service.getVideoPlayerFragment(roomId, role)
    }

    override fun getVideoRoomLevelState(level: Int): Int {
        return service.getVideoRoomLevelState(level)
    }

    override fun isEnabled(): Boolean = service.isEnabled()

    override fun getVideoRoomLevelLimit(): Int = service.getVideoRoomLevelLimit()
}
