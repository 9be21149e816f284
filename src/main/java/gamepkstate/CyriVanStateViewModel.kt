package gamepkstate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The room screen's switch for its game PK panel, shared by the screen's components: true to
 * check the panel again, false to hide it.
 */
class CyriVanStateViewModel : ViewModel() {
    private val cyriVanStatus = MutableLiveData<Boolean>()

    fun cyriVanStatusLiveData(): LiveData<Boolean> = cyriVanStatus
}
