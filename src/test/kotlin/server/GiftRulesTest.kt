package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.SecureRandom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules the gift jobs rest on, as the server replacement applies them: a send costs price x
 * count x receivers, the wallet refuses what it does not hold, and the lucky gift pays the ratio drawn
 * with the odds of gifts.json.
 */
class GiftRulesTest {

    @Test
    fun aSendCostsEachReceiversGiftsAndTheWalletRefusesWhatItDoesNotHold() {
        assertEquals(60L, GiftApi.cost(10, 3, 2))
        val account = ServerState.Account()
        account.coins = 59
        val refusal = assertThrows(AppServer.Refusal::class.java) { account.spend(GiftApi.cost(10, 3, 2)) }
        assertEquals(518, refusal.code)
        assertEquals(59L, account.coins)
        account.spend(59)
        assertEquals(0L, account.coins)
    }

    @Test
    fun theLuckyDrawPaysEachRatioWithItsWeightsShare() {
        val odds = JsonParser.parseReader(AppServer.dataFile("gifts.json")).asJsonObject.getAsJsonArray("gifts")
            .map { it.asJsonObject }.first { it.get("type").asInt == GiftApi.LUCKY }.getAsJsonArray("luckyOdds")
        val weights = GiftApi.luckyWeights(odds)
        // Each roll in 0 until the weights' sum falls on the entry whose weights cover it.
        assertEquals(0, GiftApi.luckyRatio(odds, 0))
        assertEquals(1, GiftApi.luckyRatio(odds, 700))
        assertEquals(500, GiftApi.luckyRatio(odds, weights - 1))
        // Real draws come out near each entry's share.
        val random = SecureRandom()
        val draws = 100_000
        val counts = (1..draws).groupingBy { GiftApi.luckyRatio(odds, (random.nextDouble() * weights).toLong()) }.eachCount()
        for (o in odds.map { it.asJsonObject }) {
            val share = o.get("weight").asDouble / weights
            val seen = (counts[o.get("ratio").asInt] ?: 0).toDouble() / draws
            assertTrue("ratio ${o.get("ratio")}: $seen against $share", Math.abs(seen - share) < 0.01)
        }
    }
}
