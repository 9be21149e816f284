/*
 * Keeps a room's current YouTube playback state (video, play status, progress) and publishes it
 * through videoInfoLiveData, with videoInfo holding the last stored value. State comes in by three
 * paths: a local choice in setVideoData, a pull from the room socket service in syncVideoInfo, and
 * mic pushes delivered to MicPushListener, which pass a change check before being stored.
 * syncVideoStatus sends a play status to the HTTP service and reports the outcome as a Boolean
 * LiveData. Each non-null value is stamped with the current time as it is stored, and the push
 * listener is registered at construction and unregistered in onCleared.
 */
package com.lanlatix.alrivio.youtube.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.module.youtube.data.RoomVideoPlayStatus
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoData
import kotlinx.coroutines.launch
import videoproto.MicPushMessage
import videoproto.PlaySyncRequest
import videoproto.RoomMicInfo
import app.zalvovo.dto.GetMicSeatsReq as VideoInfoRequest
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoInfo as VideoPlayInfo
import videoapi.VideoRoomSocketService
import videoapi.YoutubeHttpService
import app.settings.Result2 as Resource2

class YoutubeViewModel : BaseViewModel() {

    companion object

    private val videoRoomSocketService by lazy {
        // The result is forced non-null, so a missing service throws on the first use of this lazy
        // property, not at construction.
        App.instance.networkService.getService(VideoRoomSocketService::class.java)!!
    }

    private val youtubeHttpService by lazy {
        App.instance.networkService.createService(YoutubeHttpService::class.java)
    }

    val videoInfoLiveData = MutableLiveData<VideoPlayInfo?>()

    private val micPushListener = MicPushListener()

    /**
     * Baseline for isVideoInfoChanged; written only inside scope coroutines, together with the
     * LiveData.
     */
    var videoInfo: VideoPlayInfo? = null
        private set

    init {
        App.instance.networkService.registerNotify(micPushListener)
    }

    override fun onCleared() {
        super.onCleared()
        App.instance.networkService.unregisterNotify(micPushListener)
    }

    private fun handleVideoInfo(videoPlayInfo: VideoPlayInfo?) {
        if (!isVideoInfoChanged(videoPlayInfo)) {
            return
        }
        updateVideoInfo(videoPlayInfo)
    }

    /**
     * Compares video id, status and progress, with null on either side taking part; progress time
     * is not compared. Example: stored id "a", status PLAYING, progress 10 against incoming "a",
     * PLAYING, 20 gives true, while two nulls give false.
     */
    private fun isVideoInfoChanged(videoPlayInfo: VideoPlayInfo?): Boolean {
        val old = videoInfo?.getVideoData()?.videoId
        val new = videoPlayInfo?.getVideoData()?.videoId
        if (old != new) {
            return true
        }
        if (videoInfo?.getVideoStatus() != videoPlayInfo?.getVideoStatus()) {
            return true
        }
        if (videoInfo?.getVideoProgress() != videoPlayInfo?.getVideoProgress()) {
            return true
        }
        return false
    }

    private fun updateVideoInfo(videoPlayInfo: VideoPlayInfo?) {
        scope().launch {
            // Stamps the incoming object itself before it becomes the stored value.
            videoPlayInfo?.setProgressTime(System.currentTimeMillis())
            videoInfo = videoPlayInfo

            videoInfoLiveData.setLiveValue(videoPlayInfo)
        }
    }

    fun setVideoData(videoData: YoutubeVideoData) {
        // Starts the chosen video at progress 0 in PLAYING state locally only; nothing is sent to
        // the room here.
        scope().launch {
            VideoPlayInfo(
                videoData,
                videoProgress = 0,
                videoStatus = RoomVideoPlayStatus.PLAYING.status
            ).apply {
                setProgressTime(System.currentTimeMillis())
            }.also {
                videoInfo = it
                videoInfoLiveData.setLiveValue(it)
            }
        }
    }

    fun syncVideoInfo(roomId: Long) {
        scope().launch {
            // A room id of 0 counts as no room, so no request is made.
            if (roomId == 0L) {
                return@launch
            }
            val ret = videoRoomSocketService.requestRoomInfo(VideoInfoRequest(roomId))
            if (ret is Resource2.Success) {
                ret.data.data?.micInfo?.micModeInfo?.let {
                    // Without a "mode" entry only the let block ends, leaving the stored state as
                    // it was.
                    val roomMicInfo = it["mode"] as RoomMicInfo? ?: return@let
                    if (roomMicInfo.micMode != RoomMicMode.ROOM_MIC_VIDEO_ROOM.modeId) {
                        return@launch
                    }
                    // A null video from the room is stored as well, clearing the state, and no
                    // change check is applied as on the push path.
                    val videoPlayInfo = roomMicInfo.videoInfo
                    videoPlayInfo?.setProgressTime(System.currentTimeMillis())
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
        // Returned at once; it gets a value only when the request finishes, and never gets one
        // when there is no room id or it is 0.
        val liveData = MutableLiveData2<Boolean>()
        scope().launch {
            val roomId = RoomManager.getRoomId() ?: return@launch
            if (roomId == 0L) {
                return@launch
            }
            val modeId = RoomMicMode.ROOM_MIC_VIDEO_ROOM.modeId
            val videoPlayInfo = VideoPlayInfo(
                videoData,
                videoProgress = progress,
                videoStatus = status.status
            )
            // The local videoInfo is not updated here; the new state is not stored by this method.
            val request = PlaySyncRequest(roomId, modeId, videoPlayInfo)
            val ret = youtubeHttpService.syncPlayStatus(request)
            // Any result other than Success is reported as false.
            liveData.setLiveValue(ret is Resource2.Success)
        }
        return liveData
    }

    inner class MicPushListener : ProtocolNotify<MicPushMessage> {
        private val micTag = "MIC_PUSH"
        override val uri: String
            get() = micTag

        // Accepts only pushes for the current room while it is in video mode
        override fun shouldHandle(data: MicPushMessage): Boolean {
            val roomManager = RoomManager
            val roomId = roomManager.getRoomId() ?: return false
            if (data.roomId != roomId) {
                return false
            }
            val roomMicInfo = data.micInfo.micModeInfo?.get("mode")
            if (roomMicInfo?.micMode != RoomMicMode.ROOM_MIC_VIDEO_ROOM.modeId) {
                return false
            }
            // A member who controls the room is where its video state comes from, so it does not
            // follow the pushes of its own state.
            if (roomManager.canControlRoom()) {
                return false
            }
            return true
        }

        override fun handle(data: MicPushMessage) {
            // A push without a "mode" entry is ignored; otherwise a push that repeats the stored
            // id, status and progress emits nothing.
            val videoPlayInfo = data.micInfo.micModeInfo?.get("mode") ?: return
            handleVideoInfo(videoPlayInfo.videoInfo)
        }
    }
}
