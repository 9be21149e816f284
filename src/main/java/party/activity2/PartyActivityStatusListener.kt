/*
 * Contract for selecting a party activity by id and exposing its status result as mutable live
 * data.
 */
package party.activity2

import androidx.lifecycle.MutableLiveData
import app.settings.Result2
import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo

interface PartyActivityStatusListener {
    fun setActivityId(id: Long)
    fun getActivityStatusLiveData(): MutableLiveData<Result2<PartyActivityStatusInfo>>
}
