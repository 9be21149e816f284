package com.lanlatix.alrivio.pk.cyrivan.manager

import com.lanlatix.alrivio.pk.data.CyriVanResult
import cyrivan.data.CyriVanInfo

/**
 * Told of the room's game PK: its start, each change of the seated users' scores and the ranked
 * results when it ends.
 */
interface CyriVanListener {
    fun onCyriVanStarted(info: CyriVanInfo)

    fun onCyriVanScoresChanged(scores: Map<Long, Long>)

    fun onCyriVanFinished(results: ArrayList<CyriVanResult>)
}
