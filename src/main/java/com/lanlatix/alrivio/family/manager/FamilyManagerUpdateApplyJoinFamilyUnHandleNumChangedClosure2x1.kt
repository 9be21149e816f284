/*
 * Suspend callback that passes the captured unhandled application count, which may be null, to the
 * manager's listeners through forEachItem.
 */
package com.lanlatix.alrivio.family.manager

import kotlinx.coroutines.CoroutineScope

internal class FamilyManagerUpdateApplyJoinFamilyUnHandleNumChangedClosure2x1(
    private val manager: FamilyManager,
    private val num: Int?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.listeners.forEachItem {
            it.onApplyJoinFamilyUnHandleNumChanged(num)
        }
    }
}
