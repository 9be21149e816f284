/*
 * Suspend block that unequips one medal, the reverse of the equip closure: it removes the entry
 * with the same medalId from the equipped list, publishes the list, sets status 1 on the matching
 * medalItems entry, re-filters by the selected type and syncs to the server.
 */
package com.lanlatix.alrivio.medal.viewmodel

import com.lanlatix.alrivio.medal.data.MedalData
import kotlinx.coroutines.CoroutineScope

internal class MedalViewModelUnEquipMedalClosure(
    private val medal: MedalData,
    private val model: MedalViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A medal that is not equipped, or an empty equipped list, ends the block before any state
        // changes.
        if(!medal.isEquipped) return
        if(model.medalList.isEmpty()){
            return
        }
        // Matching is by medalId, not by object identity; if nothing matches, the list stays as it
        // is but the later steps still run.
        model.medalList.find { it.medal.medalId == medal.medalId }?.also {
            model.medalList.remove(it)
        }
        with(model) { model.medalListLiveData.updateLiveData(model.medalList) }
        model.medalItems.find { it.medal.medalId == medal.medalId }?.medal?.status = 1
        model.selectMedalListByType(model.selectedType)
        model.updateEquippedMedalToNet()
    }
}
