/*
 * Contract for a charm PK: state, results and a Long-keyed score map as tracked LiveData, plus
 * per-user charm, remaining time and result events.
 */
package app.room.game

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.TrackedLiveData
import com.lanlatix.alrivio.module.game.data.MicCharmPKResult
import app.game.MicCharmPkInfo
import app.settings.Result2

interface CharmPkRepository {
    fun pkState(): TrackedLiveData<MicCharmPkInfo>
    fun pkResults(): TrackedLiveData<ArrayList<MicCharmPKResult>>
    fun charmScores(): TrackedLiveData<Map<Long, Long>>
    /**
     * Answers synchronously, unlike the observable streams.
     */
    fun isPkRunning(): Boolean
    fun observeUserCharm(uid: Long): LiveData<Long>
    fun observeRemainingTime(): LiveData<Long>
    fun observePkResultEvent(): LiveData<Result2<Any?>>
}
