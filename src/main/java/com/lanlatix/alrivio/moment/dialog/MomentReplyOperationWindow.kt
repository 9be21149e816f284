/*
 * Builds the long-press popup of a reply, choosing which of the delete and report entries show
 * from who wrote the reply and the moment. Each entry passes its ids to MomentReplyListener and
 * closes the popup; showAt places it under the pressed view.
 */
package com.lanlatix.alrivio.moment.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import ad.TopicUtils
import com.lanlatix.alrivio.moment.R
import momentcallback.MomentReplyListener
import momentdata.ReportedContent
import viewutil.hide

/**
 * The long-press menu of a reply: its author, the moment's author or an admin deletes it; anyone
 * but its author reports it.
 */
class MomentReplyOperationWindow(
    context: Context,
    private val topicUid: Long,
    private val replyUid: Long,
    private val topicId: Long,
    private val replyId: Long,
    private val reportedContent: ReportedContent,
    private val listener: MomentReplyListener,
) : PopupWindow(
    LayoutInflater.from(context).inflate(R.layout.window_moment_reply_operation, null),
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true
) {

    init {
        // A transparent drawable, so only the layout's own look shows around the menu.
        setBackgroundDrawable(ColorDrawable(0))
        val delete = contentView.findViewById<TextView>(R.id.tv_delete)
        val report = contentView.findViewById<TextView>(R.id.tv_report)
        // Delete stays visible when the reply or the moment belongs to the current user, or when
        // TopicUtils.isAdmin holds for replyUid.
        if (!TopicUtils.isSelf(replyUid) && !TopicUtils.isSelf(topicUid) && !TopicUtils.isAdmin(replyUid)) {
            delete.hide()
        }
        // The report entry is hidden for the reply's own author.
        if (TopicUtils.isSelf(replyUid)) {
            report.hide()
        }
        // The listener runs before dismiss, so it receives the ids while the popup is still open.
        delete.setOnClickListener {
            listener.onReplyDelete(replyId, topicId, replyUid)
            dismiss()
        }
        report.setOnClickListener {
            listener.onReplyReport(topicUid, reportedContent)
            dismiss()
        }
    }

    /**
     * The popup opens below the anchor, at its start edge.
     */
    fun showAt(anchor: View) {
        showAsDropDown(anchor)
    }
}
