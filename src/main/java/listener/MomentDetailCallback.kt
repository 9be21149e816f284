package listener

import android.view.View
import momentdata.MomentReply

/**
 * What the rows of a moment's detail page ask of their screen: answer a reply, open a reply's
 * menu on a long press, or open the full list of the users who liked the moment.
 */
interface MomentDetailCallback {
    fun onReplyClick(detailReplyInfo: MomentReply)
    fun onLongClickInRecyclerView(view: View, position: Int)
    fun onMoreLikeUser()
}
