package com.lanlatix.alrivio.game

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.TestServer

/**
 * The rules the room games rest on, as the server replacement keeps them for users in a room: a
 * red packet's split and its end, the rocket's energy thresholds and their rewards.
 */
@RunWith(RobolectricTestRunner::class)
class GameRulesTest {

    private fun coins(m: Member) = TestServer.current!!.wallet(m.uid)[0]

    @Test
    fun aRedPacketSplitsIntoItsSharesAndIsEmptyAfterAsManyGrabs() {
        val sender = Member("2015550780")
        TestServer.current!!.setCoins(sender.uid, 5000)
        val roomId = sender.myRoomId()
        sender.join(roomId)
        val grabbers = (781..786).map { Member("2015550$it").apply { join(roomId) } }

        val id = sender.call("redPacket/send", """{"roomId":$roomId,"coinValue":1000,"grabNum":5}""").get("redPacketId").asString
        assertEquals(4000L, coins(sender))
        val shares = grabbers.take(5).map { g ->
            val share = g.call("redPacket/grab", """{"roomId":$roomId,"redPacketId":"$id"}""").getAsJsonObject("record").get("grabCoin").asLong
            assertEquals(share, coins(g))
            share
        }
        assertTrue(shares.all { it > 0 })
        assertEquals(1000L, shares.sum())
        // After as many grabs as its count the packet is empty, and one grabber cannot grab twice.
        assertEquals(911, grabbers[5].call("redPacket/grab", """{"roomId":$roomId,"redPacketId":"$id"}""").get("code").asInt)
        assertEquals(912, grabbers[0].call("redPacket/grab", """{"roomId":$roomId,"redPacketId":"$id"}""").get("code").asInt)
        assertEquals(0, sender.call("redPacket/queue", """{"roomId":$roomId}""").getAsJsonArray("packets").size())
    }

    @Test
    fun theRocketLaunchesAtEachLevelsThresholdAndRewardsItsTopSenders() {
        val owner = Member("2015550790")
        val roomId = owner.myRoomId()
        owner.join(roomId)
        val (a, b) = Member("2015550791") to Member("2015550792")
        listOf(a, b).forEach {
            TestServer.current!!.setCoins(it.uid, 50000)
            it.join(roomId)
        }
        val castles = { m: Member, n: Int -> m.call("gift/send", """{"giftId":3004,"giftCount":$n,"receivers":[${owner.uid}],"roomId":$roomId}""") }
        val info = { owner.call("rocket/info", """{"roomId":$roomId,"needLevelConfigs":0}""") }

        castles(a, 19)
        assertEquals(1, info().get("level").asInt)
        assertEquals(9500L, info().get("roomCoins").asLong)
        // The 10000th coin launches level 1: its top senders get their ranks' coins, and the launcher its own.
        castles(b, 1)
        assertEquals(2, info().get("level").asInt)
        val ranks = owner.call("rocket/levelReward", """{"roomId":$roomId,"level":1}""").getAsJsonArray("rankInfo")
            .map { it.asJsonObject.let { r -> Triple(r.get("uid").asLong, r.get("rank").asInt, r.get("coins").asLong) } }
        assertEquals(listOf(Triple(a.uid, 1, 1000L), Triple(b.uid, 2, 500L), Triple(b.uid, 999, 200L)), ranks)
        assertEquals(50000L - 9500 + 1000, coins(a))
        assertEquals(50000L - 500 + 500 + 200, coins(b))
        // Level 2 needs 30000 coins in all.
        castles(b, 39)
        assertEquals(2, info().get("level").asInt)
        castles(b, 1)
        assertEquals(3, info().get("level").asInt)
    }
}
