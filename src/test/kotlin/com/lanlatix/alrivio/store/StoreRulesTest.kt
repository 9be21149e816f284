/*
 * Checks the store's rules by driving two members' calls against TestServer. Each test first sets
 * a member's coins with setCoins, then makes store, backpack and user calls and asserts on each
 * answer's code field or on the balance read back through coins. The calls are order-dependent: a
 * good can only be sent after it is bought, and a customized ID only becomes taken after its
 * purchase. The @Before method clears the account, so every test starts logged out.
 */
package com.lanlatix.alrivio.store

import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.TestServer

/**
 * The rules the store rests on, against the server replacement: prices against the balance, holding
 * and handing over goods, and which customized IDs can be bought.
 */
@RunWith(RobolectricTestRunner::class)
class StoreRulesTest {

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun aGoodCostsItsPriceAndOnlyWhatIsHeldCanBeUsedOrGiven() {
        val buyer = Member("2015551860")
        val friend = Member("2015551861")
        TestServer.current!!.setCoins(buyer.uid, 1000)
        // With 1000 coins, buying 30002 is refused with 518. Using 30001 before it is bought is
        // refused with 540.
        assertEquals(518, buyer.call("store/buy?goodsId=30002", "{}")["code"].asInt)
        assertEquals(540, buyer.call("store/use?goodsId=30001&opType=1", "{}")["code"].asInt)

        buyer.call("store/buy?goodsId=30001", "{}")
        // 1000 coins minus the 500 left means 30001 costs 500.
        assertEquals(500L, coins(buyer))
        // Sending a held good to its own holder is refused with code 400.
        assertEquals(400, buyer.call("backpack/send", """{"id":30001,"toUid":${buyer.uid}}""")["code"].asInt)
        buyer.call("backpack/send", """{"id":30001,"toUid":${friend.uid}}""")
        // After 30001 goes to the friend, the buyer holds it no more, so using it gets 540 again.
        assertEquals(540, buyer.call("backpack/use?id=30001", "{}")["code"].asInt)
        assertEquals(listOf(30001L), friend.call("backpack/list", "{}")["data"].asJsonArray.map { it.asJsonObject["id"].asLong })

        // Giving from the store pays for the good: 500 more coins.
        buyer.call("store/give", """{"goodsId":31001,"targetUid":${friend.uid}}""")
        // The balance falls from the 500 left after the first purchase to 200, so this give takes
        // 300.
        assertEquals(200L, coins(buyer))
        // The friend now has two entries: the sent 30001 and the good given from the store.
        assertEquals(2, friend.call("backpack/list", "{}")["data"].asJsonArray.size())
    }

    @Test
    fun aCustomizedIdNeedsFourToEightDigitsAndNobodyHoldingIt() {
        val a = Member("2015551862")
        val b = Member("2015551863")
        TestServer.current!!.setCoins(a.uid, 20000)
        TestServer.current!!.setCoins(b.uid, 20000)
        // Three digits (123) and nine digits (123456789) are both refused with 916.
        assertEquals(916, a.call("store/goodIdInfo?goodId=123", "{}")["code"].asInt)
        assertEquals(916, a.call("store/goodIdInfo?goodId=123456789", "{}")["code"].asInt)
        // Another member's uid, asked as an ID, gets 915.
        assertEquals(915, a.call("store/goodIdInfo?goodId=${b.uid}", "{}")["code"].asInt)

        val prices = a.call("store/goodIdInfo?goodId=18620", "{}")["prices"].asJsonArray
        val discountId = prices[0].asJsonObject["discountId"].asLong
        // The first price entry's discountId picks which price the purchase pays.
        a.call("store/buyGoodId", """{"goodId":18620,"discount":$discountId}""")
        assertEquals(20000L - prices[0].asJsonObject["price"].asLong, coins(a))
        assertEquals(915, b.call("store/goodIdInfo?goodId=18620", "{}")["code"].asInt)
        // After the purchase the ID also resolves to its buyer's uid through the user lookup.
        assertEquals(a.uid, b.call("user/getUserInfoByGoodId?goodId=18620", "{}")["uid"].asLong)
    }

    /**
     * Reads currency 0 from the first entry of the answer's currencies array.
     */
    private fun coins(member: Member): Long =
        member.call("wallet/currency?currencies=0", "{}").getAsJsonArray("currencies")[0].asJsonObject["count"].asLong
}
