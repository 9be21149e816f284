/*
 * Suspend block that equips one medal: it returns early if the medal is already equipped, appends
 * it to the model's equipped list, publishes that list, sets status 2 on the matching medalItems
 * entry, re-filters by the selected type and pushes the equipped set to the server.
 */
package com.lanlatix.alrivio.medal.viewmodel

import com.lanlatix.alrivio.medal.data.MedalData
import medalitem.EquippedMedalItem
import kotlinx.coroutines.CoroutineScope

internal class MedalViewModelEquipMedalClosure(
    private val medal: MedalData,
    private val model: MedalViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if(medal.isEquipped) return
        // at most 12 medals can be equipped at once
        if(model.medalList.size>= 12){
            // With 12 or more equipped, only medalCountLiveData receives 0 and nothing else
            // changes.
            with(model) { model.medalCountLiveData.updateLiveData(0) }
            return
        }
        medal.status = 2
        model.medalList.add(EquippedMedalItem(medal))
        with(model) { model.medalListLiveData.updateLiveData(model.medalList) }

        model.medalItems.find { it.medal.medalId == medal.medalId }?.medal?.status = 2

        model.selectMedalListByType(model.selectedType)
        model.updateEquippedMedalToNet()
    }
}
