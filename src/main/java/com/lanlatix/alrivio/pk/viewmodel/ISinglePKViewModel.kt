package com.lanlatix.alrivio.pk.viewmodel

import androidx.lifecycle.LiveData
import pknotify.SinglePKLevelNotify

/**
 * The single PK view model as screens outside the PK area see it.
 */
interface ISinglePKViewModel {

    /**
     * The latest state of the PK the room shows.
     */
    fun getSinglePKInfo(): LiveData<com.lanlatix.alrivio.pk.data.SinglePKInfo>

    /**
     * Each single PK that reached a new level, for its headline.
     */
    fun getSinglePKLevelNotify(): LiveData<SinglePKLevelNotify>
}
