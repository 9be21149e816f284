/*
 * Runs each source uid through AdminUidCollector, which emits the uid when addAdmin succeeds and
 * null when it fails.
 */
package com.lanlatix.alrivio.room.member.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdminUidFlow(
    private val source: Flow<Long>,
    private val model: RoomMemberViewModel
) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        source.collect(AdminUidCollector(collector, model))
    }
}
