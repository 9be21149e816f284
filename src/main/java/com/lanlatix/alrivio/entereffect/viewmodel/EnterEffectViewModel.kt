/*
 * Bridges enterEffectManager to UI observers: on construction it registers itself as a listener
 * and seeds a uid-keyed buffer with the manager's pending enter effects, then pushes speed-up
 * decor and enter-effect notifications into LiveData. An enter-effect notification that arrives
 * while observeTasks() has no observers goes into the buffer instead, and getItems returns a copy
 * of that buffer. Both download methods launch a coroutine in scope(), call the manager's
 * downloadResource and emit the outcome into a new LiveData that is returned before the download
 * finishes. onCleared removes the listener added in init.
 */
package com.lanlatix.alrivio.entereffect.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.download.task.ResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.TrackedLiveData
import com.lanlatix.frame.mvvm.livedata.TrackedMutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.effect.EffectSaveResource
import com.lanlatix.alrivio.entereffect.manager.enterEffectManager
import com.lanlatix.alrivio.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor as DecorateConfig
import app.roomenter.RoomUserEnterAttr as CarNotifyMessage
import profile.download.DownloadRepository as EnterEffectDataSource
import effect.NotifyReceiver
import app.settings.Result2 as Resource
import kotlinx.coroutines.launch

internal class EnterEffectViewModel : BaseViewModel(), EnterEffectDataSource, NotifyReceiver {

    override fun observeTasks(): TrackedLiveData<CarNotifyMessage> = notifyLiveData
    private val notifyLiveData = TrackedMutableLiveData<CarNotifyMessage>()

    override fun getDecorateLiveData(): LiveData<DecorateConfig> = configLiveData
    private val configLiveData = MutableLiveData<DecorateConfig>()
    /**
     * Keyed by uid, so two buffered notifications for uid 7 leave a single entry holding the later
     * one.
     */
    private val pendingNotifies = HashMap<Long, CarNotifyMessage>()

    init {
        enterEffectManager.addListener(this)
        // The map is still empty here, so putAll copies every pending effect the manager hands
        // over.
        pendingNotifies.putAll(enterEffectManager.takePendingEnterEffects())
    }

    override fun onSpeedUpDecor(decor: DecorateConfig) {
        emit(getDecorateLiveData(), decor)
    }

    override fun onEnterEffect(notify: CarNotifyMessage) {
        // 没有观察者时先缓存通知
        if (!observeTasks().hasObservers()) {
            // Overwrites any earlier buffered notification for the same uid.
            pendingNotifies[notify.uid] = notify
            return
        }
        // Drops any buffered entry for this uid so a later getItems does not return a
        // stale one.
        pendingNotifies.remove(notify.uid)
        emit(observeTasks(), notify)
    }

    override fun downloadFile(url: String, priority: TaskPriority, resType: ResType): LiveData<String?> {
        val result = MutableLiveData2<String?>()
        // The caller gets the LiveData at once and receives the path only when the coroutine
        // emits.
        scope().launch {
            val rest = enterEffectManager.downloadResource(url, priority, resType)
            // A failure emits null instead of nothing, so observers still learn the download
            // ended.
            val localPath = when (rest) {
                is Resource.Success -> rest.data
                is Resource.Failure -> null
            }
            emit(result, localPath)
        }
        return result
    }

    /**
     * Downloads into the manager's effect cache and emits the local file with the given type once
     * it is there; a failed download emits nothing.
     */
    override fun startDownload(
        url: String,
        savePath: String?,
        fileType: Int,
        isBackground: Boolean,
        priority: TaskPriority,
        resType: ResType
    ): LiveData<EffectSaveResource> {
        val result = MutableLiveData2<EffectSaveResource>()
        scope().launch {
            val rest = enterEffectManager.downloadResource(url, priority, resType)
            if (rest is Resource.Success) emit(result, EffectSaveResource(rest.data, fileType))
        }
        return result
    }

    override fun getItems(): List<CarNotifyMessage> {
        // Returns a snapshot; entries stay in the buffer until onEnterEffect sees the same uid
        // with an observer present.
        val data = ArrayList<CarNotifyMessage>(pendingNotifies.size)
        // Iteration follows HashMap order, not the order the notifications arrived.
        for (p in pendingNotifies) {
            data.add(p.value)
        }
        return data
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with addListener in init, so the manager stops calling back into this cleared
        // instance.
        enterEffectManager.removeListener(this)
    }
}
