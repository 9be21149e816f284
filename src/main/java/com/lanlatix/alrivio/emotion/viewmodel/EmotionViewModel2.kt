/*
 * Declares what screens read from and ask of the room emotions. It exposes streams for send
 * results, packages, emotion events sent in the room, updated events and lucky-number results,
 * plus calls that start sends and loads. Results are wrapped in Resource, the local alias of
 * Result2.
 */
package com.lanlatix.alrivio.emotion.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveData
import com.lanlatix.alrivio.emotion.data.EmotionInfo
import com.lanlatix.alrivio.emotion.data.EmotionPackage
import emotionproto.EmotionEvent
import emotionproto.EmotionIdList
import app.settings.Result2 as Resource

/**
 * The room's emotions as screens see them: the packages, the emotions sent in the room, and
 * sending and loading emotions.
 */
interface EmotionViewModel2 {
    val sendResultLiveData: EventLiveData<Resource<Boolean>>
    /**
     * Plain LiveData, unlike the event streams around it, so it keeps the latest package list for
     * new observers.
     */
    val emotionPackages: LiveData<List<EmotionPackage>>
    val emotionNotifyLiveData: EventLiveData<EmotionEvent>
    val emotionUpdateLiveData: EventLiveData<EmotionEvent>
    val luckyNumberLiveData: EventLiveData<Resource<EmotionIdList>>

    /**
     * Each call returns its own LiveData for that one emotion rather than reusing one of the
     * shared streams above.
     */
    fun getAndDownloadEmotionRes(emotionId: Int): LiveData<Resource<EmotionInfo>>

    fun getAndDownloadEmotionResultPath(emotionType: Int, emotionId: Int, resultIndex: Int): LiveData<Resource<List<String>>>

    fun sendEmotion(emotionId: Int, scene: Int)

    fun fetchLuckyNumberEmotion()

    fun loadEmotionPackages(isForceRefresh: Boolean)

    fun setEmotionVisible(visible: Boolean)
}
