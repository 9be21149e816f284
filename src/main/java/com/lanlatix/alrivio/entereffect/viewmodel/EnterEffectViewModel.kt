package com.lanlatix.alrivio.entereffect.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.EventLiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveDataImpl
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.entereffect.manager.getEnterEffectManager
import com.lanlatix.alrivio.profile.decorate.data.DecorateConfig
import e8.CarNotifyMessage
import ak.EnterEffectDataSource
import q8.NotifyReceiver
import app.settings.Result2 as Resource
import kotlinx.coroutines.launch

/**
 * Receives enter-effect notifies from the manager and buffers them per uid until the notify
 * LiveData has an observer.
 */
internal class EnterEffectViewModel : BaseViewModel(), EnterEffectDataSource, NotifyReceiver {

    override fun getNotifyLiveData(): EventLiveData<CarNotifyMessage> = notifyLiveData
    private val notifyLiveData = EventLiveDataImpl<CarNotifyMessage>()

    override fun getConfigLiveData(): LiveData<DecorateConfig> = configLiveData
    private val configLiveData = MutableLiveData<DecorateConfig>()
    private val pendingNotifies = HashMap<Long, CarNotifyMessage>()

    init {
        // Registered for the lifetime of this view model; onCleared removes it so the manager
        // stops dispatching here.
        getEnterEffectManager().addListener(this)
        // Copies notifies the manager already holds, so ones that arrived before this view model
        // existed are not lost.
        pendingNotifies.putAll(getEnterEffectManager().getPendingNotifyMap())
    }

    override fun postConfig(config: DecorateConfig) {
        emitValue(getConfigLiveData(), config)
    }

    override fun dispatchNotify(notify: CarNotifyMessage) {
        // 没有观察者时先缓存通知
        if (!getNotifyLiveData().hasObservers()) {
            // Keyed by uid, so only the latest unseen notify per user is kept; an older one is
            // overwritten.
            pendingNotifies[notify.uid] = notify
            return
        }
        // Drops any buffered entry for this uid so a later getPendingNotifies does not return a
        // stale one.
        pendingNotifies.remove(notify.uid)
        emitValue(getNotifyLiveData(), notify)
    }

    override fun downloadResource(url: String, priority: TaskPriority): LiveData<String?> {
        val result = MutableLiveData2<String?>()
        // The returned LiveData gets exactly one value once the download finishes: the local path,
        // or null on failure.
        getViewModelScope().launch {
            val rest = getEnterEffectManager().downloadResource(url, priority)
            val localPath = when (rest) {
                is Resource.Success -> rest.data
                is Resource.Failure -> null
            }
            emitValue(result, localPath)
        }
        return result
    }

    override fun getPendingNotifies(): List<CarNotifyMessage> {
        // Returns a snapshot; entries stay in the buffer until dispatchNotify sees the same uid
        // with an observer present.
        val data = ArrayList<CarNotifyMessage>(pendingNotifies.size)
        for (p in pendingNotifies) {
            data.add(p.value)
        }
        return data
    }

    override fun onCleared() {
        super.onCleared()
        getEnterEffectManager().removeListener(this)
    }
}
