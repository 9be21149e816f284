package com.lanlatix.alrivio.level

import com.lanlatix.alrivio.room.sdk.data.RoomVipMicLimitError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The super mic is refused below VIP level 4, and the refusal names that level. */
@RunWith(RobolectricTestRunner::class)
class VipMicLimitTest {

    @Test
    fun theSuperMicRefusalNamesVipLevelFour() {
        assertEquals("Only VIP4 and above can open the super mic", RoomVipMicLimitError().msg)
    }
}
