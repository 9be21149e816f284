/*
 * Publishes as LiveData whether the approving-version config is ready. The view model is
 * registered as a listener on the manager from creation until it is cleared.
 */
package approving.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.EmitViewModel
import com.lanlatix.alrivio.config.ConfigView
import com.lanlatix.alrivio.config.getApprovingVersionManager

class ApprovingVersionViewModel : EmitViewModel(), ConfigView {

    private val _approvingLiveData = MutableLiveData<Boolean>()

    val approvingLiveData: LiveData<Boolean> get() = _approvingLiveData

    init {
        getApprovingVersionManager().addListener(this)
        // Seeds the value with the current readiness instead of waiting for the first callback.
        approvingLiveData.send(getApprovingVersionManager().isConfigReady())
    }

    override fun setLoading(loading: Boolean) {
        super.setLoading(loading)
        // The loading flag itself is not forwarded; the value sent is always re-read from
        // isConfigReady().
        approvingLiveData.send(
            getApprovingVersionManager().isConfigReady()
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the addListener in init.
        getApprovingVersionManager().removeListener(this)
    }

}
