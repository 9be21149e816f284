package com.lanlatix.alrivio.family

import com.google.gson.JsonObject
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.TestServer

/**
 * Managing a family on the server replacement: the owner's edit and its checks, and the owner's review of the
 * applications to join.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyEditJobsTest {

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    private fun code(res: JsonObject) = if (res.has("code")) res.get("code").asInt else 200

    private fun create(owner: Member, name: String): JsonObject =
        owner.call("family/create", """{"name":"$name","coverUrl":"","declaration":"Welcome","tag":"","joinMode":1,"levelLimit":0}""")

    @Test
    fun anEditNeedsTheOwnerAndANameNoOtherFamilyHas() {
        val owner = Member("2015552660")
        val other = Member("2015552661")
        val lions = create(owner, "Lions")
        create(other, "Tigers")
        // One family each: a second one is refused.
        assertEquals(721, code(create(owner, "Pumas")))
        assertEquals(506, code(owner.call("family/update", """{"name":"  "}""")))
        assertEquals(723, code(owner.call("family/update", """{"name":"tigers"}""")))
        val edited = owner.call("family/update", """{"name":"Lions Den","declaration":"Roar"}""")
        assertEquals(listOf("Lions Den", "Roar", "1"), listOf(edited["name"].asString, edited["declaration"].asString, edited["joinMode"].asString))
        assertEquals(lions["id"].asLong, edited["id"].asLong)
        // Not an owner: a user in no family cannot edit one.
        assertEquals(720, code(Member("2015552662").call("family/update", """{"name":"Mine"}""")))
    }

    @Test
    fun theOwnerAgreesOrRefusesEachWaitingApplicationOnce() {
        val owner = Member("2015552663")
        val familyId = create(owner, "Bears")["id"].asLong
        val first = Member("2015552664")
        val second = Member("2015552665")
        TestServer.current!!.applyToFamily(familyId, first.uid)
        TestServer.current!!.applyToFamily(familyId, second.uid)
        fun records() = owner.call("family/applyRecords", "{}").getAsJsonArray("records").map { it.asJsonObject }
        // Newest first, both waiting.
        assertEquals(listOf(second.uid to 0, first.uid to 0), records().map { it["uid"].asLong to it["status"].asInt })
        val firstId = records().last()["id"].asInt
        val secondId = records().first()["id"].asInt
        owner.call("family/review", """{"id":$firstId,"status":1}""")
        // A member who is not the owner answers none.
        assertEquals(502, code(first.call("family/review", """{"id":$secondId,"status":2}""")))
        owner.call("family/review", """{"id":$secondId,"status":2}""")
        assertEquals(listOf(second.uid to 2, first.uid to 1), records().map { it["uid"].asLong to it["status"].asInt })
        assertEquals(506, code(owner.call("family/review", """{"id":$secondId,"status":1}""")))
        // The agreed one is a member now (it can see the family's score), the refused one is not.
        assertEquals(200, code(first.call("family/seasonContributeScore", "{}")))
        assertEquals(720, code(second.call("family/seasonContributeScore", "{}")))
    }
}
