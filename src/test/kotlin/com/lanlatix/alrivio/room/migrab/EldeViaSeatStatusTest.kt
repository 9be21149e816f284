/*
 * Checks EldeViaSeatStatus.getStatusBy, which maps a game phase, an optional game info and a seat
 * user's game info to what the seat shows. The user helper sets only gameUid and userGameStatus.
 * The tests vary that status over 0, 1 and 2 and set the current singer id, to see which phase
 * reads which field.
 */
package com.lanlatix.alrivio.room.migrab

import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameInfo
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.room.data.UserMicGameInfo
import com.lanlatix.alrivio.room.migrab.micseat.decor.EldeViaSeatStatus
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * What a grab-mic seat shows for its user at each game phase: ready or not while preparing, the
 * singer while singing, and out once eliminated.
 */
class EldeViaSeatStatusTest {

    private fun user(uid: Long, status: Int) = UserMicGameInfo(gameUid = uid, userGameStatus = status)

    @Test
    fun aPreparedUserShowsPreparedWhileTheGameGetsReady() {
        // In PREPARE, userGameStatus 1 gives PREPARE and 0 gives NORMAL; no game info is passed,
        // so this phase is decided from the user alone.
        assertEquals(EldeViaSeatStatus.PREPARE, EldeViaSeatStatus.getStatusBy(EldeViaGameStatus.PREPARE, null, user(7, 1)))
        assertEquals(EldeViaSeatStatus.NORMAL, EldeViaSeatStatus.getStatusBy(EldeViaGameStatus.PREPARE, null, user(7, 0)))
    }

    @Test
    fun onlyTheCurrentSingerShowsSinging() {
        val game = EldeViaGameInfo().apply { currentSingerId = 7 }
        // With currentSingerId 7, only gameUid 7 is SINGING; gameUid 8 in the same phase and with
        // the same status stays NORMAL.
        assertEquals(EldeViaSeatStatus.SINGING, EldeViaSeatStatus.getStatusBy(EldeViaGameStatus.SINGER_SING, game, user(7, 1)))
        assertEquals(EldeViaSeatStatus.NORMAL, EldeViaSeatStatus.getStatusBy(EldeViaGameStatus.SINGER_SING, game, user(8, 1)))
    }

    @Test
    fun noSeatShowsSingingWhileNoSingerIsKnown() {
        // A game info with no singer set, or no game info and no user, both fall back to NORMAL.
        assertEquals(EldeViaSeatStatus.NORMAL, EldeViaSeatStatus.getStatusBy(EldeViaGameStatus.SINGER_SING, EldeViaGameInfo(), null))
        assertEquals(EldeViaSeatStatus.NORMAL, EldeViaSeatStatus.getStatusBy(EldeViaGameStatus.SINGER_SING, null, null))
    }

    @Test
    fun anEliminatedUserIsOutOnceTheGameStarted() {
        assertEquals(EldeViaSeatStatus.OUT, EldeViaSeatStatus.getStatusBy(EldeViaGameStatus.GRAB_MIC, null, user(7, 2)))
        // Status 2 reads as OUT in GRAB_MIC, but a null phase gives NONE for the same user.
        assertEquals(EldeViaSeatStatus.NONE, EldeViaSeatStatus.getStatusBy(null, null, user(7, 2)))
    }
}
