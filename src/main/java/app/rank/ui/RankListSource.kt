/*
 * Contract for a rank data provider: observable results and loading flag, a refresh trigger,
 * server time. RankData is RankListRes under an import alias.
 */
package app.rank.ui

import androidx.lifecycle.LiveData
import app.rank.data.RankListRes as RankData
import app.settings.Result2

interface RankListSource {
    fun observeRankResult(): LiveData<Result2<RankData>>
    fun observeLoading(): LiveData<Boolean>
    fun refresh()
    fun getServerTime(): Long
}
