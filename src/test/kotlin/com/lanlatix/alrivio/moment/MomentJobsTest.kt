/*
 * Drives the moments tab end to end against the test server. Each test registers a fresh user
 * through the app, then seeds content as a second Member that calls the server directly. It then
 * taps and types through device.run and checks both the shown texts and what the server reports
 * back. The dot test replaces the lazily held dot objects through renewLazy before relaunching, so
 * the counts are asked for again instead of coming from objects an earlier test built.
 */
package com.lanlatix.alrivio.moment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.module.moment.dot.MomentFollowDot
import com.lanlatix.alrivio.module.moment.dot.MomentMsgDot
import com.lanlatix.alrivio.module.moment.dot.momentFollowDot
import com.lanlatix.alrivio.module.moment.dot.momentMsgDot
import com.lanlatix.alrivio.moment.usermoment.detail.MomentDetailActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.dot.Dot
import momentdata.MomentDetailLikeUserItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.Device
import start.TestServer
import start.registerByPhone
import start.renewLazy
import start.waitFor

/**
 * The moments tab as a user reaches it from the home: another user's moment in the feed, liked
 * and commented from its row, and opened on its detail page; the others' likes and comments on the user's moment counted on the
 * tab's dot.
 */
@RunWith(RobolectricTestRunner::class)
class MomentJobsTest {

    /**
     * Built lazily from the test server's SMS code and busy hooks; JUnit makes a new test instance
     * per test method, so each test gets its own device.
     */
    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    /**
     * Clears the account before every test so registerByPhone starts from a logged-out app.
     */
    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun theFeedShowsAnotherUsersMomentWhichIsLikedAndCommentedFromItsRow() {
        device.registerByPhone("2015551510", "Female")
        val other = Member("2015551511")
        // The moment exists on the server before the tab opens, so the feed's first load already
        // holds it.
        other.call("moment/publish", """{"momentContent":{"text":"Harbour at dusk"},"visibleType":1}""")
        device.run("tab 3")
        assertTrue(device.waitFor { "Harbour at dusk" in device.texts() })

        device.run("tap ll_like")
        // The like shows on the row as the count 1.
        assertTrue(device.waitFor { "1" in device.texts() })
        // One run string chains steps separated by semicolons: open the comment box, type the
        // text, send it.
        device.run("tap ll_comment; type edit_text=Lovely; tap Send")
        // row() asks the server anew on each call, so waitFor polls fresh data; it reads the first
        // row of the other member's own list.
        fun row() = other.call("moment/list", """{"hasMore":false,"timestamp":0,"momentId":0}""")
            .getAsJsonArray("momentList")[0].asJsonObject
        // The comment is sent asynchronously, so its count is awaited before the like count and
        // reply text are read together.
        assertTrue(device.waitFor { row().get("commentCount").asLong == 1L })
        assertEquals(listOf(1L, "Lovely"), listOf(row().get("likeCount").asLong,
            row().getAsJsonArray("replyList")[0].asJsonObject.getAsJsonObject("content").get("text").asString))
    }

    @Test
    fun anotherUserFollowedFromTheirMomentsRowIsNotToldUnfollow() {
        device.registerByPhone("2015551530", "Female")
        val other = Member("2015551531")
        other.call("moment/publish", """{"momentContent":{"text":"Quay at dawn"},"visibleType":1}""")
        device.run("tab 3")
        assertTrue(device.waitFor { "Quay at dawn" in device.texts() })

        device.run("tap tv_follow")
        // The follow is checked from the app user's side on the server and polled until it reads
        // true.
        assertTrue(device.waitFor {
            Member.ofApp().call("follow/getUserFollowStatus", """{"uid":${other.uid}}""").get("isFollowed").asBoolean
        })
        // The follow tap must not raise an "Unfollow" toast; when no toast was shown the latest
        // text is null, which also passes.
        assertNotEquals("Unfollow", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aMomentOpenedFromTheFeedShowsItsDetailWithItsCommentsAndTakesAReplyButNoEmptyOne() {
        device.registerByPhone("2015551520", "Female")
        val other = Member("2015551521")
        // The publish answer carries the new moment's topicId under content, which the seeding
        // calls below reuse.
        val topicId = other.call("moment/publish", """{"momentContent":{"text":"Pier at noon"},"visibleType":1}""")
            .getAsJsonObject("content").get("topicId").asLong
        // Before the feed loads, the author adds one comment and both users like the moment, so
        // the detail page opens with a comment and two likers.
        other.call("moment/comment", """{"content":{"text":"Calm sea"},"topicId":$topicId,"replyUid":0}""")
        other.call("moment/like", """{"topicId":$topicId,"isLike":true}""")
        Member.ofApp().call("moment/like", """{"topicId":$topicId,"isLike":true}""")
        device.run("tab 3")
        assertTrue(device.waitFor { "Pier at noon" in device.texts() })

        // Tapping the row's time opens the detail page.
        device.run("tap tv_time")
        assertTrue(device.waitFor { device.activity is MomentDetailActivity && "Calm sea" in device.texts() })
        // Sending with nothing typed only raises the toast checked below.
        device.run("tap comment_layout; tap Send")
        assertEquals("Please enter something", ShadowToast.getTextOfLatestToast())
        device.run("type edit_text=Sunny here; tap Send")
        assertTrue(device.waitFor { "Sunny here" in device.texts() })
        val replies = other.call("moment/replies", """{"limit":1,"topicId":$topicId}""").getAsJsonArray("data")
        // The server lists the user's new reply before the author's earlier comment.
        assertEquals(listOf("Sunny here", "Calm sea"), replies.map { it.asJsonObject.getAsJsonObject("content").get("text").asString })
        // The user takes back their like: the other's like stays among the likers.
        device.run("tap like_layout")
        // likers() takes the detail list's single like-user item and maps its users to uids; a
        // null users list gives null, so waitFor keeps polling.
        fun likers() = (device.activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as MultiTypeListAdapter<*>)
            .getAllItems().filterIsInstance<MomentDetailLikeUserItem>().single().users?.map { it.userInfo?.uid }
        // After the user's like is taken back, only the other's uid is left.
        assertTrue(device.waitFor { likers() == listOf(other.uid) })
    }

    @Test
    fun othersLikesAndCommentsOnTheUsersMomentAreCountedOnTheMomentsTabWhenTheAppOpens() {
        device.registerByPhone("2015553300", "Female")
        // The user's own moment is published through Member.ofApp(), so the other member can act
        // on it.
        val topicId = Member.ofApp().call("moment/publish", """{"momentContent":{"text":"Lighthouse"},"visibleType":1}""")
            .getAsJsonObject("content").get("topicId").asLong
        val other = Member("2015553301")
        other.call("moment/like", """{"topicId":$topicId,"isLike":true}""")
        other.call("moment/comment", """{"content":{"text":"Bright"},"topicId":$topicId,"replyUid":0}""")
        // The app opened again, as in a new process: the tab's dots are made anew and ask the moment service.
        val dots = "com.lanlatix.alrivio.module.moment.dot.MomentDotKt"
        // The two child dots are replaced first, because momentDot is rebuilt from momentFollowDot
        // and momentMsgDot and must read the new ones.
        renewLazy(dots, "momentFollowDot\$delegate") { MomentFollowDot() }
        renewLazy(dots, "momentMsgDot\$delegate") { MomentMsgDot() }
        renewLazy(dots, "momentDot\$delegate") { Dot(arrayListOf(momentFollowDot, momentMsgDot), "MomentDot") }
        device.run("launch")
        // One like plus one comment from the other member gives the count 2.
        assertTrue(device.waitFor { momentsTabDot() == "2" })
        // Asked again after the wait so a failure reports the dot's actual text.
        assertEquals("2", momentsTabDot())
    }

    /** What the home's moments tab (the third) shows on its dot; null while the dot is hidden. */
    private fun momentsTabDot(): String? {
        // Walks the view tree depth first, collecting every TabLayout under the given view.
        fun tabLayouts(v: View): List<TabLayout> =
            if (v is TabLayout) listOf(v) else (v as? ViewGroup)?.children?.flatMap { tabLayouts(it) }?.toList().orEmpty()
        // Starts from the window's decor view so a tab bar inside any fragment is found; the first
        // layout whose third tab (index 2) holds a dot view wins.
        val dot = tabLayouts(device.activity.window.decorView)
            .firstNotNullOfOrNull { it.getTabAt(2)?.customView?.findViewById<TextView>(R.id.tab_dot_view) }
        // A dot that is not shown gives null, so a wait on a value keeps polling until the dot
        // appears.
        return dot?.takeIf { it.isShown }?.text?.toString()
    }
}
