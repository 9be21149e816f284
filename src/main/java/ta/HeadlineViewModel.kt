package ta

import com.lanlatix.frame.mvvm.livedata.EventLiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveDataImpl
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.headline.manager.headlineManager
import listener.HeadlineNotifyListener
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify

/**
 * Passes each broadcast the headline manager lets through to the headline screen, one event per
 * broadcast.
 */
class HeadlineViewModel : BaseViewModel(), HeadlineNotifyListener {

    private val headlineNotify: EventLiveData<HeadlineNotify> = EventLiveDataImpl()

    init {
        // Registered for the view model's lifetime; onCleared removes it from the shared manager.
        headlineManager.addListener(this)
    }

    fun getHeadlineNotify(): EventLiveData<HeadlineNotify> = headlineNotify

    override fun onHeadlineNotify(notify: HeadlineNotify) {
        headlineNotify.send(notify)
    }

    override fun showHeadline(notify: HeadlineNotify) {
        headlineNotify.send(notify)
    }

    override fun onCleared() {
        super.onCleared()
        headlineManager.removeListener(this)
    }
}
