/*
 * Wraps OperationModule.getCpActivityConfig for a fixed roomId as a suspend function of a
 * CoroutineScope, so it can be passed where such a block is expected; the scope argument is not
 * used.
 */
package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.alrivio.module.operation.OperationModule
import cpactivity.CpActivityConfig
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class PlayCenterManagerGetPlayCenterDataCpActivityConfigDefClosure1x1(
    private val roomId: Long
) : suspend (CoroutineScope) -> Resource<CpActivityConfig> {

    override suspend fun invoke(scope: CoroutineScope): Resource<CpActivityConfig> =
        OperationModule.getCpActivityConfig(roomId)
}
