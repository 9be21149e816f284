package com.lanlatix.alrivio.message.match.viewmodel

import androidx.lifecycle.LiveData

/**
 * The chat-match view model as other features see it.
 */
interface ChatMatchViewModel2 {
    /** How many matches are left today. */
    val remainTimes: LiveData<Int>

    /** Fetches the remaining matches into [remainTimes]. */
    fun getRemainMatchTimes()
}
