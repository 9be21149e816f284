package com.lanlatix.alrivio.youtube.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.RequestCallback
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.youtube.data.RoomVideoPlayStatus
import com.lanlatix.alrivio.youtube.data.YoutubeVideoData
import kotlinx.coroutines.launch
import videoproto.MicPushMessage
import videoproto.PlaySyncRequest
import videoproto.RoomMicInfo
import videoproto.VideoInfoRequest
import videoproto.VideoPlayInfo
import videoapi.VideoRoomSocketService
import videoapi.YoutubeHttpService
import app.settings.Result2 as Resource2

class YoutubeViewModel : BaseViewModel() {

    companion object

    private val videoRoomSocketService by lazy {
        App.o.a().n().I(VideoRoomSocketService::class.java)
    }

    private val youtubeHttpService by lazy {
        App.o.a().n().v(YoutubeHttpService::class.java)
    }

    val videoInfoLiveData = MutableLiveData<VideoPlayInfo?>()

    private val micPushListener = MicPushListener()

    var videoInfo: VideoPlayInfo? = null
        private set

    init {
        // The listener is registered for the whole ViewModel lifetime and removed in onCleared, so
        // it never outlives this instance.
        App.o.a().n().G(micPushListener)
    }

    override fun onCleared() {
        super.onCleared()
        App.o.a().n().Q(micPushListener)
    }

    private fun handleVideoInfo(videoPlayInfo: VideoPlayInfo?) {
        // Repeated pushes carrying the same info must not re-emit to observers.
        if (!isVideoInfoChanged(videoPlayInfo)) {
            return
        }
        updateVideoInfo(videoPlayInfo)
    }

    private fun isVideoInfoChanged(videoPlayInfo: VideoPlayInfo?): Boolean {
        val old = videoInfo?.f()?.videoId
        val new = videoPlayInfo?.f()?.videoId
        if (old != new) {
            return true
        }
        // Besides the video id, a change in either of these two fields also counts as new info;
        // identical pushes are dropped here.
        if (videoInfo?.g() != videoPlayInfo?.g()) {
            return true
        }
        if (videoInfo?.h() != videoPlayInfo?.h()) {
            return true
        }
        return false
    }

    private fun updateVideoInfo(videoPlayInfo: VideoPlayInfo?) {
        scope.launch {
            videoPlayInfo?.j(System.currentTimeMillis())
            videoInfo = videoPlayInfo

            videoInfoLiveData.setLiveValue(videoPlayInfo)
        }
    }

    fun setVideoData(videoData: YoutubeVideoData) {
        scope.launch {
            // Locally chosen videos always start at progress zero in the playing state.
            VideoPlayInfo(
                videoData,
                progress = 0,
                state = RoomVideoPlayStatus.PLAYING.status
            ).apply {
                j(System.currentTimeMillis())
            }.also {
                videoInfo = it
                videoInfoLiveData.setLiveValue(it)
            }
        }
    }

    fun syncVideoInfo(roomId: Long) {
        scope.launch {
            // A room id of zero is treated as no room, so no request is sent.
            if (roomId == 0L) {
                return@launch
            }
            val ret = videoRoomSocketService.requestRoomInfo(VideoInfoRequest(roomId))
            if (ret is Resource2.Success) {
                ret.a().b()?.a()?.a()?.let {
                    // The "mode" entry is cast as nullable, so a missing entry ends this block
                    // without touching the current state.
                    val roomMicInfo = it["mode"] as RoomMicInfo? ?: return@let
                    // Outside video-room mode the result is dropped entirely, leaving the previous
                    // videoInfo in place.
                    if (roomMicInfo.a() != RoomMicMode.ROOM_MIC_VIDEO_ROOM.modeId) {
                        return@launch
                    }
                    val videoPlayInfo = roomMicInfo.b()
                    // Stamping the receive time lets playback position be judged from when this
                    // info arrived.
                    videoPlayInfo?.j(System.currentTimeMillis())
                    videoInfo = videoPlayInfo
                    videoInfoLiveData.setLiveValue(videoPlayInfo)
                }
            }
        }
    }

    fun syncVideoStatus(
        videoData: YoutubeVideoData,
        status: RoomVideoPlayStatus,
        progress: Int
    ): LiveData<Boolean> {
        val liveData = MutableLiveData2<Boolean>()
        scope.launch {
            // Without a current room nothing is posted, and the returned LiveData never receives a
            // value.
            val roomId = RoomManager.getRoomId() ?: return@launch
            if (roomId == 0L) {
                return@launch
            }
            val modeId = RoomMicMode.ROOM_MIC_VIDEO_ROOM.modeId
            val videoPlayInfo = VideoPlayInfo(
                videoData,
                progress = progress,
                state = status.status
            )
            val request = PlaySyncRequest(roomId, modeId, videoPlayInfo)
            val ret = youtubeHttpService.syncPlayStatus(request)
            liveData.setLiveValue(ret is Resource2.Success)
        }
        return liveData
    }

    inner class MicPushListener : RequestCallback<MicPushMessage>() {
        private val micTag = "MIC_PUSH"
        override fun c(): String {
            return micTag
        }

        // Accepts only pushes for the current room while it is in video mode
        override fun a(data: MicPushMessage?): Boolean {
            if (data == null) {
                return false
            }
            val roomManager = RoomManager
            val roomId = roomManager.getRoomId() ?: return false
            if (data.b() != roomId) {
                return false
            }
            // An absent "mode" entry gives null, which fails the mode check below.
            val roomMicInfo = data.a().a()?.get("mode") as RoomMicInfo?
            if (roomMicInfo?.a() != RoomMicMode.ROOM_MIC_VIDEO_ROOM.modeId) {
                return false
            }
            // Even a push for the current room in video mode is rejected when this room flag
            // holds.
            if (roomManager.l0()) {
                return false
            }
            return true
        }

        override fun b(data: MicPushMessage) {
            // Reaching here implies the filter in a() already accepted the push, but the entry is
            // re-read and null is still tolerated.
            val videoPlayInfo = data.a().a()?.get("mode") as RoomMicInfo? ?: return
            handleVideoInfo(videoPlayInfo.b())
        }
    }
}
