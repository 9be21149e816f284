package momentcallback

import momentdata.ReportedContent

/**
 * The actions of a reply's long-press menu.
 */
interface MomentReplyListener {
    fun onReplyDelete(replyId: Long, topicId: Long, replyUid: Long)

    fun onReplyReport(topicUid: Long, momentReportExtraParam: ReportedContent)
}
