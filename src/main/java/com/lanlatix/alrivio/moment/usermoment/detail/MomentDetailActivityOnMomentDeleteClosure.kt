/*
 * Deletes the moment topicId by a request chosen from the role of uid: an admin gets an
 * admin-operation delete that carries the activity's detailInfo, and anyone else gets a user
 * update that marks the moment deleted.
 */
package com.lanlatix.alrivio.moment.usermoment.detail

import ad.TopicUtils as AdminChecker
import com.lanlatix.alrivio.moment.data.MomentAdminDelete
import com.lanlatix.alrivio.moment.data.MomentTopicDelete
import com.lanlatix.alrivio.moment.data.MomentVisibleRange

internal class MomentDetailActivityOnMomentDeleteClosure(
    private val uid: Long,
    private val activity: MomentDetailActivity,
    private val topicId: Long
) : Function0<Unit> {

    override fun invoke() {
        val isAdmin = AdminChecker.isAdmin(uid)
        if (isAdmin) {
            // detailInfo must be set before invoke, or the !! throws NullPointerException.
            activity.momentListViewModel.adminOperateMoment(
                MomentAdminDelete.MOMENT_TOPIC_DELETE.value,
                topicId, 0L, MomentAdminDelete.MOMENT_TOPIC_TYPE_DELETE.value,
                uid,
                activity.detailInfo!!
            )
        } else {
            // The visible range goes as friends-only alongside the delete value.
            activity.momentListViewModel.updateUserMoment(
                topicId,
                MomentTopicDelete.MOMENT_TOPIC_DELETE.value,
                MomentVisibleRange.VISIBLE_TO_FRIEND.value
            )
        }
    }

}
