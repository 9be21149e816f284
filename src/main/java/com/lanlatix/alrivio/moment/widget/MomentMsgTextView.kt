/*
 * Builds a one-line notice for a moment. When likeUsers is non-empty it shows the liker names with
 * a like label; otherwise it shows the first reply's author with a reply or comment label. The
 * name part gets one color and the label part another, split at the length of labelFrontStr.
 */
package com.lanlatix.alrivio.moment.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.ext.safeSetSpan as setSpanSafely
import com.lanlatix.alrivio.moment.R
import momentdata.MomentDetailItem
import textutil.NameEllipsizer

class MomentMsgTextView constructor(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * These three labels start with a space so they sit apart from the names; likeMoreLabel has no
     * such space.
     */
    private val replyLabel = " ${ResourceUtils.getString(R.string.moment_topic_comment_reply_self_label)}"
    private val commandLabel = " ${ResourceUtils.getString(R.string.moment_topic_comment_command_self_label)}"
    private val likeLabel = " ${ResourceUtils.getString(R.string.moment_topic_comment_like_self_label)}"
    private val likeMoreLabel = ResourceUtils.getString(R.string.moment_topic_comment_like_self_more_label)

    fun setMsgContent(item: MomentDetailItem) {
        val selfContent = StringBuffer()
        val labelFrontStr = StringBuffer()
        if (!item.likeUsers.isNullOrEmpty()) {
            // Only the first two likers are named. Example: likers Ann, Bo and Cy give "Ann,Bo"
            // plus likeMoreLabel, colored 0..6 and 6..end.
            if ((item.likeUsers?.size ?: 0) > 1) {
                labelFrontStr.append(NameEllipsizer.ellipsize(item.likeUsers?.get(0)?.userInfo?.name, 10))
                labelFrontStr.append(",")
                labelFrontStr.append(NameEllipsizer.ellipsize(item.likeUsers?.get(1)?.userInfo?.name))
            } else {
                labelFrontStr.append(NameEllipsizer.ellipsize(item.likeUsers?.get(0)?.userInfo?.name, 10))
            }
            selfContent.append(labelFrontStr.toString())
            if ((item.likeUsers?.size ?: 0) > 2) {
                selfContent.append(likeMoreLabel)
            } else {
                selfContent.append(likeLabel)
            }
        } else if (!item.replyList.isNullOrEmpty()) {
            val firstComment = item.replyList?.get(0)
            firstComment?.let {
                labelFrontStr.append(NameEllipsizer.ellipsize(it.userInfo?.name, 10))
                selfContent.append(labelFrontStr.toString())
                // A non-zero toUid selects replyLabel, and 0 selects commandLabel.
                if (it.toUid != 0L){
                    selfContent.append(replyLabel)
                }else{
                    selfContent.append(commandLabel)
                }
            }
        }
        // With no likers and no replies, both strings are empty and both spans cover 0..0.
        val contentText = SpannableString(selfContent)
        contentText.setSpanSafely(ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF3F918D)), 0, labelFrontStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        contentText.setSpanSafely(ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF777777)), labelFrontStr.length, contentText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = contentText
    }
}
