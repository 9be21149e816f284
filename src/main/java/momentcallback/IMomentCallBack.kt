package momentcallback

import android.view.View
import momentdata.MomentDetailContent
import momentdata.MomentDetailItem
import momentdata.MomentReply

/**
 * What a moment row asks of its screen: follow state and follow, likes, comments, the moment's
 * actions and a reply's long press.
 */
interface IMomentCallBack {
    fun getFollowState(uid: Long, callback: (isFollow: Boolean) -> Unit)

    fun onUserFollow(uid: Long, isFollow: Boolean, callback: (Boolean) -> Unit)

    fun onMomentOperation(comment: Int, topicDetail: MomentDetailItem)

    fun onMomentAddComment(comment: Int, topicId: Long, uid: Long, name: String?, replyId: Long? = null)

    fun onMomentAddLike(position: Int, topicId: Long, like: Boolean)

    fun onLongCallback(view: View, replyInfo: MomentReply, topicContent: MomentDetailContent)
}
