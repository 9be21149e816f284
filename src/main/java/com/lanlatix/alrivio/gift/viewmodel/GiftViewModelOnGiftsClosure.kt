/*
 * Sends gift lists to one of two view-model LiveData streams, depending on whether a page type is
 * given. Exactly one of the two lists is posted.
 */
package com.lanlatix.alrivio.gift.viewmodel

import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.data.GiftPageType
import kotlinx.coroutines.CoroutineScope

internal class GiftViewModelOnGiftsClosure(
    val giftPageType: GiftPageType?,
    val viewModel: GiftViewModel,
    val gifts: List<GiftInfo>,
    val filterGifts: List<GiftInfo>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When the page type is null, the full gifts list goes to the gift list stream and
        // filterGifts is ignored. Otherwise the pair of page type and filterGifts goes to the page
        // stream and gifts is ignored.
        if (giftPageType == null) {
            viewModel.postLiveValue(viewModel.getGiftListLive(), gifts)
        } else {
            viewModel.postLiveValue(viewModel.getPageGiftsLive(), giftPageType to filterGifts)
        }
    }
}
