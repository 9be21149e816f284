package com.lanlatix.alrivio.room.wedding.datasource

import app.settings.Result2
import listener.WeddingRedPacketListener
import protocol.CpWeddingInfo
import protocol.RedPacketGrabEvent

/**
 * The wedding red packets: a room's packet info, its opening effect, and the level headlines
 * shown across the app.
 */
interface WeddingDataSource {

    fun addListener(l: WeddingRedPacketListener)

    fun removeListener(l: WeddingRedPacketListener)

    /**
     * Downloads the opening effect at [url] and gives the saved file's path.
     */
    suspend fun downloadRedPacketEffect(url: String): Result2<String>

    suspend fun getCpWeddingInfo(roomId: Long): Result2<CpWeddingInfo>

    /**
     * Drops the headlines still waiting to be shown.
     */
    fun resetHeadlineQueue()

    companion object {

        /**
         * How long after its arrival a level headline is still worth showing.
         */
        const val HEADLINE_VALID_MILLIS = 60_000L

        /**
         * Only level 2 and 3 packets get a headline, and only while fresh.
         */
        fun shouldShowHeadline(event: RedPacketGrabEvent): Boolean =
            event.type >= 2 && System.currentTimeMillis() - event.receivedTime < HEADLINE_VALID_MILLIS
    }
}
