/*
 * Suspend closure that dismisses the manager's current dialog fragment, if there is one, and then
 * clears the reference to it.
 */
package com.lanlatix.alrivio.couple.manager

import kotlinx.coroutines.CoroutineScope

internal class CoupleManagerOnReadReleaseNotifyClickClosure1x1(
    private val manager: CoupleManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.dialogFragment?.dismiss()
        manager.dialogFragment = null
    }
}
