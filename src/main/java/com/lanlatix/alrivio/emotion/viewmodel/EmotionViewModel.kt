/*
 * Bridges the emotion manager and the UI: the view model registers itself as the manager's
 * listener when constructed and forwards its callbacks into live-data streams. Request methods
 * launch a coroutine in scope(), call the manager's suspending APIs, and publish the resulting
 * Resource. Results go either to a shared event stream or to a fresh live data returned to the
 * caller. Both getAndDownload methods first look up the emotion info and then download its
 * resources, so a success is published only after both steps succeed.
 */
package com.lanlatix.alrivio.emotion.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveDataImpl
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.emotion.data.EmotionInfo
import com.lanlatix.alrivio.emotion.data.EmotionPackage
import com.lanlatix.alrivio.emotion.data.EmotionType
import com.lanlatix.alrivio.emotion.manager.getEmotionManager
import com.lanlatix.alrivio.room.RoomManager
import kotlinx.coroutines.launch
import emotionproto.EmotionEvent
import emotionproto.EmotionIdList
import app.log2.Logger2
import emotionlistener.EmotionListener
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource

class EmotionViewModel : BaseViewModel(), EmotionViewModel2, EmotionListener {

    override val sendResultLiveData: EventLiveData<Resource<Boolean>> = EventLiveDataImpl()
    override val emotionPackages: LiveData<List<EmotionPackage>> = MutableLiveData()
    override val emotionNotifyLiveData: EventLiveData<EmotionEvent> = EventLiveDataImpl()

    private val reservedLiveData = MutableLiveData<Any>()

    override val emotionUpdateLiveData: EventLiveData<EmotionEvent> = EventLiveDataImpl()

    override val luckyNumberLiveData: EventLiveData<Resource<EmotionIdList>> = EventLiveDataImpl()

    init {
        // Registration happens once per instance and is paired with removeListener in onCleared,
        // so manager callbacks stop reaching this view model after it is cleared.
        getEmotionManager().addListener(this)
    }

    override fun onEmotionPackagesUpdate(emotions: List<EmotionPackage>) {
        emit2(emotionPackages, emotions)
    }

    /**
     * Update callbacks go through postEmotionNotify into emotionUpdateLiveData, while notify
     * callbacks go to emotionNotifyLiveData, so observers of one stream never see events from the
     * other.
     */
    override fun onEmotionUpdate(emotionNotify: EmotionEvent) {
        postEmotionNotify(emotionNotify)
    }

    override fun onEmotionNotify(emotionNotify: EmotionEvent) {
        emit2(emotionNotifyLiveData, emotionNotify)
    }

    /**
     * Each call creates its own live data, which the coroutine fills later. A lookup failure is
     * emitted as is, a download failure replaces it, and only the Success and Failure results
     * produce a value.
     */
    override fun getAndDownloadEmotionRes(emotionId: Int): LiveData<Resource<EmotionInfo>> {
        val resLiveData = MutableLiveData2<Resource<EmotionInfo>>()
        scope().launch {
            val emotionRes = getEmotionManager().getEmotion(emotionId, false)
            when (emotionRes) {
                is Resource.Success -> {
                    val emotionInfo = emotionRes.data
                    val downloadRes = getEmotionManager().suspendDownloadEmotion(emotionInfo)
                    when (downloadRes) {
                        is Resource.Success -> {
                            // The success carries the looked-up emotion info rather than the
                            // download result, so callers get the info whose resources are now
                            // local.
                            emit2(resLiveData, Resource.Success(emotionInfo))
                        }
                        is Resource.Failure -> {
                            emit2(resLiveData, downloadRes)
                        }
                        else ->{}
                    }
                }
                is Resource.Failure -> {
                    emit2(resLiveData, emotionRes)
                }
                else -> {}
            }
        }
        return resLiveData
    }

    /**
     * Resolves local animation result paths for an emotion, after downloading its resources. Slot
     * machine types yield three paths; any other type yields one.
     */
    override fun getAndDownloadEmotionResultPath(emotionType: Int, emotionId: Int, resultIndex: Int): LiveData<Resource<List<String>>> {
        val resLiveData = MutableLiveData2<Resource<List<String>>>()
        scope().launch {
            val emotionRes = getEmotionManager().getEmotion(emotionId, false)
            when (emotionRes) {
                is Resource.Success -> {
                    val emotionInfo = emotionRes.data
                    // For the two slot machine types, resultIndex packs three reel results as
                    // decimal digits.
                    if (emotionType == EmotionType.SLOT_MACHINE.value || emotionType == EmotionType.SLOT_MACHINE2.value) {
                        // 水果机
                        val downloadRes = getEmotionManager().suspendDownloadEmotion(emotionInfo)
                        when (downloadRes) {
                            is Resource.Success -> {
                                // Splits the hundreds, tens and units digits. For example, 327
                                // gives index1 = 3, index2 = (327 - 300) / 10 = 2 and index3 = 327
                                // - 300 - 20 = 7.
                                val index1 = resultIndex / 100
                                val index2 = (resultIndex - index1 * 100) / 10
                                val index3 = resultIndex - index1 * 100 - index2 * 10
                                // Each digit is shifted by one, so 327 asks for results 4, 3 and
                                // 8. The sender and room ids are zero because these events are
                                // built locally only to look up a path.
                                val emotionEvent1 = EmotionEvent(senderId = 0L, roomId = 0L, result = index1 + 1, emotionInfo = emotionInfo)
                                val emotionEvent2 = EmotionEvent(senderId = 0L, roomId = 0L, result = index2 + 1, emotionInfo = emotionInfo)
                                val emotionEvent3 = EmotionEvent(senderId = 0L, roomId = 0L, result = index3 + 1, emotionInfo = emotionInfo)
                                val path1 = getEmotionManager().getEmotionAnimationResultPath(emotionEvent1)
                                val path2 = getEmotionManager().getEmotionAnimationResultPath(emotionEvent2)
                                val path3 = getEmotionManager().getEmotionAnimationResultPath(emotionEvent3)
                                // All three reels must resolve to a path. If any one is missing,
                                // the whole request fails with a default ErrorInfo.
                                if (path1 != null && path2 != null && path3 != null) {
                                    emit2(resLiveData, Resource.Success(listOf(path1, path2, path3)))
                                } else {
                                    emit2(resLiveData, Resource.Failure(ErrorInfo()))
                                }
                            }
                            else -> {}
                        }
                    } else {
                        val downloadRes = getEmotionManager().suspendDownloadEmotion(emotionInfo)
                        when (downloadRes) {
                            is Resource.Success -> {
                                // Non slot machine types pass resultIndex through unchanged as the
                                // single result.
                                val emotionEvent = EmotionEvent(senderId = 0L, roomId = 0L, result = resultIndex, emotionInfo = emotionInfo)
                                val path = getEmotionManager().getEmotionAnimationResultPath(emotionEvent)
                                if (path != null) {
                                    emit2(resLiveData, Resource.Success(listOf(path)))
                                }
                            }
                            else -> {}
                        }
                    }
                }
                is Resource.Failure -> {
                    emit2(resLiveData, emotionRes)
                }
                else -> {}
            }
        }
        return resLiveData
    }

    override fun sendEmotion(emotionId: Int, scene: Int) {
        scope().launch {
            val res = getEmotionManager().sendEmotion(emotionId, scene)
            // The log line records the room id current at the moment the response arrives,
            // together with the Resource returned by the manager.
            Logger2.logResource("tag_emotion", "sendEmotion, roomId:${RoomManager.getRoomId()}, emotionId:$emotionId", res)
            // Every send publishes to the same shared event stream rather than to a per-call live
            // data. Observers therefore receive each send's outcome in the order the responses
            // arrive.
            emit2(sendResultLiveData, res)
        }
    }

    override fun fetchLuckyNumberEmotion() {
        scope().launch {
            val res = getEmotionManager().getLuckyNumberEmotion()
            emit2(luckyNumberLiveData, res)
        }
    }

    /**
     * The packages arrive through [emotionPackages].
     */
    override fun loadEmotionPackages(isForceRefresh: Boolean) {
        getEmotionManager().getEmotionPackages(isForceRefresh)
    }

    /**
     * Public entry point to the same stream that onEmotionUpdate feeds, so other code can inject
     * update events as if the manager had sent them.
     */
    fun postEmotionNotify(emotionNotify: EmotionEvent) {
        emit2(emotionUpdateLiveData, emotionNotify)
    }

    override fun setEmotionVisible(visible: Boolean) {
        getEmotionManager().setEmotionVisible(visible)
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after the base cleanup and detaches the listener registered in init.
        getEmotionManager().removeListener(this)
    }
}
