package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.room.data.MicSeatInfo
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.frame.data.json.fromJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The seat states that the seat views and the seat sheets decide on (a locked seat offers no
 * mic-on, a taken seat opens the member card), read from seats as the room server sends them.
 */
class SeatStateTest {

    @Test
    fun aLockedSeatWithNobodyOnItIsEmptyAndLocked() {
        val seat = fromJson("""{"micUid":0,"micSeatStatus":2,"ts":0}""", MicSeatInfo::class.java)!!
        assertTrue(seat.isSeatEmpty())
        assertTrue(seat.isLock())
        assertFalse(seat.isMute())
    }

    @Test
    fun aMutedSeatWithAUserIsTakenAndNotLocked() {
        val seat = fromJson("""{"micUid":42,"micSeatStatus":1,"ts":5}""", MicSeatInfo::class.java)!!
        assertFalse(seat.isSeatEmpty())
        assertTrue(seat.isMute())
        assertFalse(seat.isLock())
    }

    @Test
    fun aSeatWithoutItsStatusIsNotRead() {
        assertNull(fromJson("""{"micUid":0,"ts":0}""", MicSeatInfo::class.java))
    }

    @Test
    fun anUnknownSeatIndexIsNoSeat() {
        assertEquals(MicIndex.MIC_OFF, MicIndex.fromIndex(0x7E))
        assertEquals(MicIndex.OWNER, MicIndex.fromIndex(MicIndex.OWNER.index))
    }
}
