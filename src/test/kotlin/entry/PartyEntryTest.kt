package entry

import binder.PlayCenterItemBinder
import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterPartyType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The play center finds a party entrance by its type alone, and redraws it when its state changes. */
class PartyEntryTest {

    @Test
    fun anEntranceIsFoundByItsTypeAndRedrawnWhenItsStateChanges() {
        val chatMatch = PartyEntry(RoomPlayCenterPartyType.CHAT_MATCH, count = 3)
        val list = listOf(PartyEntry(RoomPlayCenterPartyType.RED_PACKET), chatMatch)
        assertEquals(1, list.indexOf(PartyEntry(RoomPlayCenterPartyType.CHAT_MATCH)))

        val diff = PlayCenterItemBinder()
        val before = PartyEntry(RoomPlayCenterPartyType.CHAT_MATCH, count = 3)
        assertTrue(diff.areItemsTheSame(before, chatMatch))
        assertTrue(diff.areContentsTheSame(before, chatMatch))
        chatMatch.updateCount(0)
        assertFalse(diff.areContentsTheSame(before, chatMatch))
        assertFalse(diff.areItemsTheSame(chatMatch, PartyEntry(RoomPlayCenterPartyType.MIC_PK)))
    }
}
