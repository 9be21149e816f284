package partyactivity

import com.lanlatix.alrivio.party.manager.getPartyActivityManager

/**
 * The party square's images, as the last official config fetched gave them.
 */
object PartySquareImageConfig {

    fun headerIconUrl(): String = getPartyActivityManager().getCachedOfficialConfig()?.headerIconUrl.orEmpty()

    fun imageUrl(): String = getPartyActivityManager().getCachedOfficialConfig()?.squareImageUrl.orEmpty()
}
