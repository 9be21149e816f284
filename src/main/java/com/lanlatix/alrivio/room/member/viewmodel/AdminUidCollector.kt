package com.lanlatix.alrivio.room.member.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.settings.Result2 as Resource2

class AdminUidCollector(
    private val collector: FlowCollector<Long?>,
    private val model: RoomMemberViewModel
) : FlowCollector<Long> {
    /**
     * Adds admins one at a time, so each addAdmin call finishes before the next uid is handled.
     */
    override suspend fun emit(value: Long) {
        val uid = value
        val it = model.addAdmin(uid)
        // Emits the uid only when it was added as admin, otherwise null
        val emitValue = when (it) {
            is Resource2.Success -> uid
            is Resource2.Failure -> null
        }
        // Null is still emitted on failure so downstream can filter it; the uid count and emission
        // count match.
        collector.emit(emitValue)
    }
}
