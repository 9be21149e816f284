/*
 * Suspending block that plays a local file on a WeAnimView through its playTcEffect path, passing
 * along the optional extra config and listener.
 */
package com.lanlatix.alrivio.effect

import kotlinx.coroutines.CoroutineScope

internal class WeAnimViewSetAssetClosure2x1(
    private val view: WeAnimView,
    private val localPath: String,
    private val extraConfig: AnimExtraConfig?,
    private val listener: WeAnimView.AnimListener?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.playTcEffect(localPath, extraConfig, listener)
    }
}
