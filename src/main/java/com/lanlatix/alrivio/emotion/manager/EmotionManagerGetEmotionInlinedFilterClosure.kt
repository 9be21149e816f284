/*
 * Flow wrapper that drops null emotion entries and passes each non-null EmotionInfo downstream in
 * upstream order.
 */
package com.lanlatix.alrivio.emotion.manager

import com.lanlatix.alrivio.emotion.data.EmotionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmotionManagerGetEmotionInlinedFilterClosure(
    private val upstream: Flow<EmotionInfo?>,
) : Flow<EmotionInfo> {
    override suspend fun collect(collector: FlowCollector<EmotionInfo>) {
        upstream.collect(EmotionInfoFilterCollector(collector))
    }
}

class EmotionInfoFilterCollector(
    private val downstream: FlowCollector<EmotionInfo>,
) : FlowCollector<EmotionInfo?> {
    override suspend fun emit(value: EmotionInfo?) {
        // A null value is skipped without signalling anything, so the downstream collector may
        // receive nothing at all.
        if (value != null) {
            downstream.emit(value)
        }
    }
}
