/*
 * Deletes one moment through the fragment's view model, choosing the route by whether
 * TopicUtils.isAdmin accepts uid. The admin route finds the matching list item and sends it with
 * admin delete codes. The user route sends topicId, the delete status and a visibility picked from
 * momentSquareType.
 */
package com.lanlatix.alrivio.moment.usermoment.square

import ad.TopicUtils
import com.lanlatix.alrivio.moment.data.MomentAdminDelete
import com.lanlatix.alrivio.moment.data.MomentTopicDelete
import com.lanlatix.alrivio.moment.data.MomentVisibleRange

class MomentListFragmentOnMomentDeleteClosure(
    private val uid: Long,
    private val fragment: MomentListFragment,
    private val topicId: Long
) : () -> Unit {
    
    override fun invoke() {
        if (TopicUtils.isAdmin(uid)) {
            adminDeleteMoment()
        } else {
            userDeleteMoment()
        }
    }
    
    private fun adminDeleteMoment() {
        // first throws NoSuchElementException if no item in momentListData carries this topicId.
        val momentItem = fragment.momentListData.first { it.content.topicId == topicId }
        fragment.momentListViewModel.adminOperateMoment(
            status = MomentAdminDelete.MOMENT_TOPIC_DELETE.value,
            momentId = topicId,
            commentLongId = 0L,
            commentId = MomentAdminDelete.MOMENT_TOPIC_TYPE_DELETE.value,
            touId = uid,
            topicInfo = momentItem
        )
    }
    
    private fun userDeleteMoment() {
        // Square type 1 maps to visible-to-all; any other value, such as 2, maps to friends-only.
        val visibleType = if (1 == fragment.momentSquareType) {
            MomentVisibleRange.VISIBLE_TO_ALL.value
        } else {
            MomentVisibleRange.VISIBLE_TO_FRIEND.value
        }
        fragment.momentListViewModel.updateUserMoment(
            topicId,
            MomentTopicDelete.MOMENT_TOPIC_DELETE.value,
            visibleType
        )
    }
}
