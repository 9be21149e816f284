/*
 * Shows the all-rejected tip as a toast when run as a suspend block; the scope it receives is
 * unused.
 */
package com.lanlatix.alrivio.pk.manager

import com.lanlatix.alrivio.pk.R
import kotlinx.coroutines.CoroutineScope
import toast.ToastUtil

internal class SinglePKManagerHandleSinglePKStatusNotifyClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtil.show(R.string.pk_all_reject_tip)
    }
}
