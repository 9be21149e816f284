/*
 * Wraps one medal as a function that passes it to the onMedalReceived method of any MedalListener
 * given.
 */
package com.lanlatix.alrivio.medal.manager

import com.lanlatix.alrivio.medal.data.MedalData

internal class MedalManagerShowNextMedalAchieveRecordClosure(customMedal: MedalData): ((IMedalManager.MedalListener) -> Unit) {
    private val next = customMedal

    override fun invoke(listener: IMedalManager.MedalListener) {
        listener.onMedalReceived(next)
    }
}
