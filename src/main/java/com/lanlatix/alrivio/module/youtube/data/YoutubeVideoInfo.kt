/*
 * Playback snapshot of a shared video that estimates the current position from server timing plus
 * locally elapsed time. The server supplies the video, a play-start timestamp and a server
 * timestamp in milliseconds, a progress in seconds and a status using the same 0/1/2 numbering as
 * RoomVideoPlayStatus. computeProgress adds two amounts to the stored progress: the server-side
 * offset, and the seconds since setVideoProgress last stamped progressTime. Equality, hashing and
 * toString cover only the five constructor fields and leave progressTime out.
 */
package com.lanlatix.alrivio.module.youtube.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class YoutubeVideoInfo (
        /** 视频基本信息**/
        @GsonNullable @SerializedName("videoInfo") private val videoData : YoutubeVideoData?,
        /** 视频播放时间戳**/
        @SerializedName("videoPlayTs") private val videoPlayTs : Long = 0,
        /** 服务器时间戳**/
        @SerializedName("serverTs") private var serverTs : Long = 0,
        /** 视频进度 单位秒**/
        @SerializedName("videoProgress") private var videoProgress : Int = 0,
        /** 视频状态 0.停止 1.播放 2.暂停**/
        @SerializedName("videoStatus") private var videoStatus : Int = 0,
){
        /**
         * Local wall-clock milliseconds of the last progress update; zero means unset, so no local
         * elapsed time is added.
         */
        private var progressTime = 0L

        /**
         * With pause true this returns the stored progress unchanged; otherwise it adds both
         * offsets, e.g. progress 30, serverTs minus videoPlayTs of 5500 ms (5 s) and an update
         * 2000 ms ago (2 s) give 37.
         */
        fun computeProgress(pause: Boolean = false): Int {
                return videoProgress + if (pause) 0 else getPlayOffsetSeconds() + getSecondsSinceUpdate()
        }

        fun getSecondsSinceUpdate(): Int {
                if (progressTime <= 0) {
                        return 0
                }
                val t = System.currentTimeMillis() - progressTime
                return Math.max(0, (t / 1000).toInt())
        }

        fun getProgressTime(): Long {
                return progressTime
        }

        /**
         * Whole seconds between videoPlayTs and serverTs, truncated by integer division and
         * clamped to zero when the server time is earlier.
         */
        fun getPlayOffsetSeconds(): Int {
                val offset: Long = serverTs - videoPlayTs
                return Math.max(0, (offset / 1000).toInt())
        }

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is YoutubeVideoInfo) return false
                if (this.videoData != other.videoData) return false
                if (this.videoPlayTs != other.videoPlayTs) return false
                if (this.serverTs != other.serverTs) return false
                if (this.videoProgress != other.videoProgress) return false
                if (this.videoStatus != other.videoStatus) return false
                return true
        }

        fun getVideoData(): YoutubeVideoData? {
                return videoData
        }

        fun getVideoPlayTs(): Long {
                return videoPlayTs
        }

        fun getVideoProgress(): Int {
                return videoProgress
        }

        override fun hashCode(): Int {
                var h = this.videoData?.hashCode() ?: 0
                h = h * 31 + this.videoPlayTs.hashCode()
                h = h * 31 + this.serverTs.hashCode()
                h = h * 31 + this.videoProgress
                h = h * 31 + this.videoStatus
                return h
        }

        fun getVideoStatus(): Int {
                return videoStatus
        }

        fun setProgressTime(time: Long) {
                progressTime = time
        }

        fun setVideoStatus(status: Int) {
                this.videoStatus = status
        }

        /**
         * Stamping progressTime here restarts the local elapsed count, so getSecondsSinceUpdate
         * measures from this call.
         */
        fun setVideoProgress(progress: Int) {
                this.videoProgress = progress
                this.progressTime = System.currentTimeMillis()
        }

        override fun toString(): String {
                return "YoutubeVideoInfo(videoData=$videoData, videoPlayTs=$videoPlayTs, serverTs=$serverTs, videoProgress=$videoProgress, videoStatus=$videoStatus)"
        }

}
