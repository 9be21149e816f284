package momentcallback

import momentdata.MomentDetailContent

/**
 * The actions of a moment's operation sheet.
 */
interface MomentOperationListener {
    fun onMomentSticky(topicId: Long)

    fun onMomentDelete(topicUid: Long, topicId: Long)

    fun onMomentReport(topicContent: MomentDetailContent)
}
