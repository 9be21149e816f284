/*
 * Checks the moment rules through the app's own data layer rather than its screens. Publishing
 * goes through getMomentManager inside runBlocking. Listing, liking, commenting, deleting and
 * notices go through a MomentListViewModel, whose LiveData results the test polls with waitFor and
 * casts to Result2.Success or Failure. Other members act through direct server calls. feed()
 * clears momentPage before each load, so the wait sees the new result and not the previous one.
 */
package com.lanlatix.alrivio.moment

import app.settings.Result2
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.moment.data.MomentTopicDelete
import com.lanlatix.alrivio.moment.data.MomentVisibleRange
import com.lanlatix.alrivio.moment.manager.getMomentManager
import com.lanlatix.alrivio.moment.viewmodel.MomentListViewModel
import kotlinx.coroutines.runBlocking
import momentdata.CommentContent
import momentdata.ProtectUserRequest
import momentdata.PublishMomentRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device
import start.TestServer
import start.registerByPhone
import start.waitFor

/**
 * The rules the moment screens rest on, through the app's moment manager and list view model
 * against the server: an empty moment is refused, a moment for friends is seen only by friends,
 * likes and comments count on the moment, and only its author deletes it; the notices hold what others
 * did to the user's moments and comments.
 */
@RunWith(RobolectricTestRunner::class)
class MomentRulesTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /**
     * Blocks the test thread until the manager returns its Result2; by default the moment is
     * visible to all and has no images.
     */
    private fun publish(text: String, images: List<String> = emptyList(), range: Int = MomentVisibleRange.VISIBLE_TO_ALL.value) =
        runBlocking { getMomentManager().publishMoment(PublishMomentRequest(CommentContent(text, images), range)) }

    /** The square feed as the user's moment list loads it. */
    private fun feed(model: MomentListViewModel): ProtectUserRequest {
        (model.momentPage as androidx.lifecycle.MutableLiveData).value = null
        model.getMomentList(true, 0, 0)
        // Waits for the LiveData value that the clearing above made null.
        assertTrue(device.waitFor { model.momentPage.value != null })
        // A Failure here makes the cast throw, which fails the test.
        return (model.momentPage.value as Result2.Success).data
    }

    @Test
    fun emptyMomentRefusedAndFriendsOnlyMomentSeenByFriends() {
        device.registerByPhone("2015551500", "Female")
        val other = Member("2015551501")
        // Text of only spaces is refused: the manager returns a Failure with server code 506.
        val empty = publish("  ")
        assertEquals(506, (empty as Result2.Failure).error.serverCode)
        other.call("moment/publish", """{"momentContent":{"text":"Only for friends"},"visibleType":2}""")
        other.call("moment/publish", """{"momentContent":{"text":"Harbour at dusk","images":["https://img.test/harbour.png"]},"visibleType":1}""")
        val model = MomentListViewModel()
        // Before any follow, the friends-only moment is missing from the feed.
        assertEquals(listOf("Harbour at dusk"), feed(model).momentList.map { it.content.content?.text })
        // The image URL published by the other member arrives as the moment's photos.
        assertEquals(listOf("https://img.test/harbour.png"), feed(model).momentList[0].content.content?.photos)

        // Friends follow each other.
        Member.ofApp().call("follow/followUser", """{"uid":${other.uid},"followType":1}""")
        // The other member follows back, using the app user's uid from AppPref.
        other.call("follow/followUser", """{"uid":${com.lanlatix.frame.storage.sp.AppPref.instance.uid},"followType":1}""")
        // As friends, the user now also sees the friends-only moment, listed after the newer
        // public one.
        assertEquals(listOf("Harbour at dusk", "Only for friends"), feed(model).momentList.map { it.content.content?.text })
    }

    @Test
    fun likesCommentsAndOnlyTheAuthorDeletes() {
        device.registerByPhone("2015551502", "Male")
        val other = Member("2015551503")
        other.call("moment/publish", """{"momentContent":{"text":"Their moment"},"visibleType":1}""")
        // The manager's answer wraps the published moment, whose topicId is kept for the delete
        // steps.
        val mine = (publish("My first moment") as Result2.Success).data.data!!.content.topicId
        val model = MomentListViewModel()
        val theirs = feed(model).momentList.first { it.content.content?.text == "Their moment" }.content.topicId

        model.updateLike(1, theirs, true)
        // The like's result arrives through momentDetail, which then holds a like count of 1.
        assertTrue(device.waitFor { model.momentDetail.value != null })
        assertEquals(1L, (model.momentDetail.value as Result2.Success).data.likeCount)
        model.addComment(theirs, 0, "Lovely", null)
        assertTrue(device.waitFor { model.detailReplyList.value != null })
        // A posted comment comes back with a positive commentId.
        assertTrue((model.detailReplyList.value as Result2.Success).data.commentId > 0)
        val liked = feed(model).momentList.first { it.content.topicId == theirs }
        // The moment reloaded from the feed counts one like, one comment and one reply row.
        assertEquals(listOf(1L, 1L, 1L), listOf(liked.likeCount, liked.commentCount, liked.replyList!!.size.toLong()))
        // isLike is true because the app user is the one who liked it.
        assertTrue(liked.isLike)

        // The other member tries to delete the user's moment by sending the delete status.
        val refused = other.call("moment/update", """{"topicId":$mine,"status":${MomentTopicDelete.MOMENT_TOPIC_DELETE.value},"visibleRange":1}""")
        // The server refuses with code 506.
        assertEquals(506, refused.get("code").asInt)
        // The author deletes through the view model, whose result lands in commentResult carrying
        // the deleted topicId.
        model.updateUserMoment(mine, MomentTopicDelete.MOMENT_TOPIC_DELETE.value, MomentVisibleRange.VISIBLE_TO_ALL.value)
        assertTrue(device.waitFor { model.commentResult.value != null })
        assertEquals(mine, (model.commentResult.value as Result2.Success).data.topicId)
        // Only the other member's moment is left in the feed.
        assertEquals(listOf("Their moment"), feed(model).momentList.map { it.content.content?.text })
    }

    @Test
    fun noticesHoldOthersLikesAndCommentsOnOnesMomentsAndTheAnswersToOnesComments() {
        device.registerByPhone("2015552110", "Female")
        val (a, b) = Member("2015552111") to Member("2015552112")
        val mine = (publish("Mine") as Result2.Success).data.data!!.content.topicId
        val theirs = a.call("moment/publish", """{"momentContent":{"text":"Theirs"},"visibleType":1}""")
            .getAsJsonObject("content").get("topicId").asLong
        val me = Member.ofApp()
        // The user also likes their own moment, which must not appear as a notice.
        me.call("moment/like", """{"topicId":$mine,"isLike":true}""")
        a.call("moment/like", """{"topicId":$mine,"isLike":true}""")
        val hello = me.call("moment/comment", """{"topicId":$theirs,"content":{"text":"Hello"},"replyUid":0}""").get("commentId").asLong
        a.call("moment/comment", """{"topicId":$theirs,"content":{"text":"Hi back"},"replyId":$hello,"replyUid":${me.uid}}""")
        // b's comment does not answer the user, so it must not appear among the notices.
        b.call("moment/comment", """{"topicId":$theirs,"content":{"text":"Unrelated"},"replyUid":0}""")

        val model = MomentListViewModel()
        model.getMsgList(false, 1, 0)
        assertTrue(device.waitFor { model.msgList.value != null })
        val notices = (model.msgList.value as Result2.Success).data.list!!
        // Each notice pairs the moment's text with its reply texts followed by its likers' names:
        // "Theirs" shows the answer to the user's comment, and "Mine" shows only a's like, not the
        // user's own.
        assertEquals(listOf("Theirs" to listOf("Hi back"), "Mine" to listOf("User2111")), notices.map { n ->
            n.content.content?.text to (n.replyList.orEmpty().map { it.content.text } + n.likeUsers.orEmpty().map { it.userInfo?.name })
        })
    }
}
