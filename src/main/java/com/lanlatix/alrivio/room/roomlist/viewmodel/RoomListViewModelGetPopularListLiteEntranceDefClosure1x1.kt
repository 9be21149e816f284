/*
 * Decides whether the lite entrance is shown, as a suspend function taking a coroutine scope,
 * using the build flavor and the global approving-version config.
 */
package com.lanlatix.alrivio.room.roomlist.viewmodel

import com.lanlatix.alrivio.config.ApprovingVersionConfig
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.constant.ProductFlavor
import kotlinx.coroutines.CoroutineScope

internal class RoomListViewModelGetPopularListLiteEntranceDefClosure1x1 : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // Builds other than the lite flavor always return true, without loading the config.
        if (ProductFlavor.isLite().not()) return true
        val config = globalConfigManager.suspendGetConfig(
            GlobalConfigType.GLOBAL_APPROVING_VERSION,
            ApprovingVersionConfig::class.java
        )
        // A config that is missing or not approved both give false.
        return config?.isApproved() == true
    }
}
