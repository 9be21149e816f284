package com.lanlatix.alrivio.moment

import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device
import start.TestServer
import start.registerByPhone
import start.waitFor

/**
 * The moments tab as a user reaches it from the home: another user's moment in the feed, liked
 * and commented from its row.
 */
@RunWith(RobolectricTestRunner::class)
class MomentJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun theFeedShowsAnotherUsersMomentWhichIsLikedAndCommentedFromItsRow() {
        device.registerByPhone("2015551510", "Female")
        val other = Member("2015551511")
        other.call("moment/publish", """{"momentContent":{"text":"Harbour at dusk"},"visibleType":1}""")
        device.run("tab 3")
        device.waitFor { "Harbour at dusk" in device.texts() }

        device.run("tap ll_like")
        device.waitFor { "1" in device.texts() }
        device.run("tap ll_comment; type edit_text=Lovely; tap Send")
        fun row() = other.call("moment/list", """{"hasMore":false,"timestamp":0,"momentId":0}""")
            .getAsJsonArray("momentList")[0].asJsonObject
        device.waitFor { row().get("commentCount").asLong == 1L }
        assertEquals(listOf(1L, "Lovely"), listOf(row().get("likeCount").asLong,
            row().getAsJsonArray("replyList")[0].asJsonObject.getAsJsonObject("content").get("text").asString))
    }
}
