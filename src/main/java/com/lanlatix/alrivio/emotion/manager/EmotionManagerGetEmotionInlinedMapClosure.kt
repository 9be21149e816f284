/*
 * Maps a flow of Int values to EmotionInfo by calling manager.getEmotion for each value inside
 * emit. Lookups therefore run one at a time, and the next value waits until the current lookup
 * returns.
 */
package com.lanlatix.alrivio.emotion.manager

import com.lanlatix.alrivio.emotion.data.EmotionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.settings.Result2 as Resource

internal class EmotionManagerGetEmotionInlinedMapClosure(
    private val upstream: Flow<Int>,
    private val manager: EmotionManager,
    private val forceNet: Boolean,
) : Flow<EmotionInfo?> {
    override suspend fun collect(collector: FlowCollector<EmotionInfo?>) {
        upstream.collect(EmotionInfoMapCollector(collector, manager, forceNet))
    }
}

internal class EmotionInfoMapCollector(
    private val downstream: FlowCollector<EmotionInfo?>,
    private val manager: EmotionManager,
    private val forceNet: Boolean,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val flowEmotion: EmotionInfo? =
            when (val r = manager.getEmotion(value, forceNet)) {
                is Resource.Success -> r.data
                is Resource.Failure -> null
            }
        downstream.emit(flowEmotion)
    }
}
