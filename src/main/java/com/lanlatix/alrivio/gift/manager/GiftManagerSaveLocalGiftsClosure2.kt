/*
 * When invoked as a suspend block, serializes the captured gift list to JSON and writes it to
 * GiftLocalService.gifts.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.frame.data.json.toJson
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.datasource.local.GiftLocalService
import kotlinx.coroutines.CoroutineScope

internal class GiftManagerSaveLocalGiftsClosure2(
    private val gifts: List<GiftInfo>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If toJson returns null, an empty string is written instead, so the stored value is
        // replaced either way.
        val json = gifts.toJson() ?: ""
        GiftLocalService.gifts = json
    }
}
