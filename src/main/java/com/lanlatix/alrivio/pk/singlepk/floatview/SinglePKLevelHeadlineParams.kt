package com.lanlatix.alrivio.pk.singlepk.floatview

import floatview.FloatViewData
import pknotify.SinglePKLevelNotify

/**
 * The headline of a single PK that reached a new level [notify], shown in [windowMode].
 */
data class SinglePKLevelHeadlineParams(
    override val windowMode: Int,
    val notify: SinglePKLevelNotify,
) : FloatViewData {
    override val type: String = "single_pk_level_headline"
    override val isScreenAware: Boolean = true
}
