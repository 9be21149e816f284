/*
 * Suspend callback that passes the captured family info, which may be null, to the manager's
 * listeners through onMyFamilyInfoUpdate.
 */
package com.lanlatix.alrivio.family.manager

import kotlinx.coroutines.CoroutineScope
import family.FamilyInfo

internal class FamilyManagerUpdateMyFamilyInfoClosure2x1(
    private val manager: FamilyManager,
    private val familyInfo: FamilyInfo?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.listeners.forEachItem {
            it.onMyFamilyInfoUpdate(familyInfo)
        }
    }
}
