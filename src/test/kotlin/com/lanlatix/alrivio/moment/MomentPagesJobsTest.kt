/*
 * Opens each moment page the way the app opens it: the personal and likers pages through the
 * router, and the notification list through a plain intent. Moments, likes and comments are seeded
 * beforehand by other members calling the server directly. openRoute lets the router start the
 * activity, then hands the intent Robolectric recorded to the device, so the page gets the same
 * extras the app would send. The checks read the shown texts and, for the comment, the server's
 * copy of the moment row.
 */
package com.lanlatix.alrivio.moment

import android.content.Intent
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.moment.usermoment.msg.MomentMessageListActivity
import com.lanlatix.frame.router.Router
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.Device
import start.TestServer
import start.registerByPhone
import start.waitFor

/**
 * The moment pages around the square: a user's moments, a moment's likers and the moment
 * notifications, each opened as the app's router or intent opens it.
 */
@RunWith(RobolectricTestRunner::class)
class MomentPagesJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }
    /**
     * A getter, so the application is read from Robolectric each time it is used.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /** Opens [path] through the app's router with one long extra, as the screens linking to it do. */
    private fun openRoute(path: String, extra: String, value: Long) {
        // The router's start only records the intent on the shadow application; it becomes a page
        // once the next line takes it.
        Router.build(app, path).withLong(extra, value).start()
        // nextStartedActivity takes the most recent started intent off the queue, so it has to
        // follow the router call directly.
        device.open(shadowOf(app).nextStartedActivity)
    }

    /**
     * Publishes as the given member and returns the new moment's topicId.
     */
    private fun publish(member: Member, text: String) =
        member.call("moment/publish", """{"momentContent":{"text":"$text"},"visibleType":1}""")
            .getAsJsonObject("content").get("topicId").asLong

    @Test
    fun aUsersMomentsAreListedOnTheirPageLikedAndCommentedButNotWithAnEmptyComment() {
        device.registerByPhone("2015552100", "Female")
        val other = Member("2015552101")
        publish(other, "First light")
        val second = publish(other, "Second tide")
        openRoute("/moment/moment_personal", "extra_target_uid", other.uid)
        // The page shows the other member's name, User2101, above both moments.
        assertTrue(device.waitFor { listOf("User2101", "First light", "Second tide").all { it in device.texts() } })

        // The taps land on the first row, which the row() lookup below expects to be the newer
        // moment; the empty send raises the toast.
        device.run("tap ll_like; tap ll_comment; tap Send")
        assertEquals("Please enter something", ShadowToast.getTextOfLatestToast())
        device.run("type edit_text=Nice; tap Send")
        // Picks the row by topicId, so the order of the returned list does not matter.
        fun row() = other.call("moment/personal", """{"hasMore":false,"momentId":0,"uid":${other.uid}}""")
            .getAsJsonArray("momentList").map { it.asJsonObject }.first { it.getAsJsonObject("content").get("topicId").asLong == second }
        // The comment's count is awaited before the like count and reply text are compared.
        assertTrue(device.waitFor { row().get("commentCount").asLong == 1L })
        assertEquals(listOf(1L, "Nice"), listOf(row().get("likeCount").asLong,
            row().getAsJsonArray("replyList")[0].asJsonObject.getAsJsonObject("content").get("text").asString))
    }

    @Test
    fun aUsersMomentsPagePulledToRefreshShowsTheirMomentsFromTheNewest() {
        device.registerByPhone("2015552108", "Female")
        val other = Member("2015552109")
        publish(other, "Low tide")
        publish(other, "High tide")
        openRoute("/moment/moment_personal", "extra_target_uid", other.uid)
        assertTrue(device.waitFor { listOf("Low tide", "High tide").all { it in device.texts() } })

        // Published after the page has loaded, so only a refresh can show it.
        publish(other, "Spring tide")
        // autoRefresh starts the pull-to-refresh from code, as a user's pull would.
        device.activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        // The page shows the newest two; the oldest is below its edge.
        assertTrue(device.waitFor { listOf("Spring tide", "High tide").all { it in device.texts() } })
    }

    @Test
    fun aMomentsLikeListShowsEveryoneWhoLikedIt() {
        device.registerByPhone("2015552102", "Male")
        val topicId = publish(Member.ofApp(), "Morning run")
        // Two other members like the app user's moment.
        listOf(Member("2015552103"), Member("2015552104")).forEach {
            it.call("moment/like", """{"topicId":$topicId,"isLike":true}""")
        }
        openRoute("/moment/like_user", "extra_topic_id", topicId)
        // The page title and both likers' names appear.
        assertTrue(device.waitFor { listOf("Likes", "User2103", "User2104").all { it in device.texts() } })
    }

    @Test
    fun theNotificationsShowWhoLikedAndWhoCommentedOnOnesMoments() {
        device.registerByPhone("2015552105", "Female")
        val liked = publish(Member.ofApp(), "Garden")
        val commented = publish(Member.ofApp(), "Kitchen")
        val (a, b) = Member("2015552106") to Member("2015552107")
        a.call("moment/like", """{"topicId":$liked,"isLike":true}""")
        b.call("moment/like", """{"topicId":$liked,"isLike":true}""")
        // A likes "Garden", b likes it too, and b comments on "Kitchen".
        b.call("moment/comment", """{"topicId":$commented,"content":{"text":"Smells good"},"replyUid":0}""")
        device.open(Intent(app, MomentMessageListActivity::class.java))
        assertTrue(device.waitFor {
            // Both likes on one moment share a single notice that names the likers joined by a
            // comma, while the comment gets a notice of its own.
            listOf("User2106,User2107 liked your moment", "Garden", "User2107 commented on your moment", "Kitchen")
                .all { it in device.texts() }
        })
    }
}
