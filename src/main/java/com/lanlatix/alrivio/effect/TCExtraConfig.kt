/*
 * Carries an optional resource fetcher for the TC effect player.
 */
package com.lanlatix.alrivio.effect

import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource

data class TCExtraConfig(
    val tcFetchResource: IFetchResource? = null
)
