/*
 * Suspend block that looks up MedalData for the given ids through the medal manager and posts the
 * resulting id-to-medal map to the supplied live data. with(model) puts the view model in receiver
 * scope so its updateLiveData can be called.
 */
package com.lanlatix.alrivio.medal.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.medal.data.MedalData
import com.lanlatix.alrivio.medal.manager.getMedalManager
import kotlinx.coroutines.CoroutineScope

internal class MedalViewModelGetMedalDataByClosure(
    private val medalIds: List<Long>,
    private val model: MedalViewModel,
    private val liveData: MutableLiveData2<Map<Long, MedalData>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        getMedalManager().getMedalsByIds(medalIds).apply {
            with(model) { liveData.updateLiveData(this@apply) }
        }
    }
}
