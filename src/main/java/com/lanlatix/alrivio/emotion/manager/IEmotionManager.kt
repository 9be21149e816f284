package com.lanlatix.alrivio.emotion.manager

import app.settings.Result2
import com.lanlatix.alrivio.emotion.data.EmotionInfo
import emotionlistener.EmotionListener
import emotionproto.EmotionEvent
import emotionproto.EmotionIdList

/**
 * The room emotions: the catalogue (cached, stored and fetched), sending an emotion into the
 * current room, and the downloaded animation files of the emotions played.
 */
interface IEmotionManager {
    fun addListener(l: EmotionListener)
    fun removeListener(l: EmotionListener)

    suspend fun getEmotion(emotionId: Int, isForceRefresh: Boolean): Result2<EmotionInfo>
    suspend fun getEmotion(ids: Set<Int>, isForceRefresh: Boolean): Result2<List<EmotionInfo>>

    fun resetLastUpdateTime()
    fun getEmotionPackages(isForceRefresh: Boolean)

    /**
     * While hidden, emotions sent in the room are not handed to the listeners to play.
     */
    fun setEmotionVisible(visible: Boolean)

    suspend fun sendEmotion(emotionId: Int, throttle: Int): Result2<Boolean>
    suspend fun getLuckyNumberEmotion(): Result2<EmotionIdList>

    fun getEmotionAnimationResPath(emotionNotify: EmotionEvent): String?
    fun getEmotionAnimationResultPath(emotionNotify: EmotionEvent): String?
    fun notifyEmotionAnimationPlayComplete(emotionNotify: EmotionEvent)
    suspend fun suspendDownloadEmotion(emotionInfo: EmotionInfo): Result2<String>

    fun onDestroy()
    fun clear()
}
