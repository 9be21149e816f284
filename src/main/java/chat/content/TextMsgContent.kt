/*
 * Text chat message content that also carries span data taken from edited text, optional greeting
 * gifts and a text color. extractSpans copies DataBindingSpan objects and their offsets out of a
 * SpannableStringBuilder into spans. getSpansOfType filters that list by type, and isValid uses it
 * to check for a mention of the logged-in user.
 */
package chat.content

import android.text.SpannableStringBuilder
import app.span.AtUserDataBindingSpan
import app.span.DataBindingSpan
import com.lanlatix.alrivio.commonui.text.span.DataBindingSpanType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class TextMsgContent(
    @SerializedName("text")
    val text: String
) : ChatContent(MessageType.TEXT), Validatable {
    @SerializedName("spans")
    var spans: List<DataBindingSpan>? = null

    /** 招呼送礼**/
    @SerializedName("sayHiGifts")
    var sayHiGifts: List<SayHiMessageData>? = null

    /**
     * Defaults to an empty string, though null is still allowed.
     */
    @SerializedName("messageTextColor")
    var messageTextColor: String? = ""

    /**
     * True only if some AT_USER span is an AtUserDataBindingSpan whose uid equals
     * ProfileModule.loginUid; null spans give false.
     */
    override fun isValid(): Boolean {
        return getSpansOfType(DataBindingSpanType.AT_USER)
            .any {
                it is AtUserDataBindingSpan && it.uid == ProfileModule.loginUid
            }
    }

    override fun hasContent(): Boolean {
        return text.isNotEmpty()
    }

    fun extractSpans(editable: CharSequence?) {
        // Null or empty input clears spans, while non-empty input that is not a
        // SpannableStringBuilder returns early and leaves spans unchanged.
        val sb = editable?.takeIf { it.isNotEmpty() }
            ?.let { it as? SpannableStringBuilder ?: return }
            ?: run {
                spans = null
                return
            }
        val dataBindingSpans = sb.getSpans(0, sb.length, DataBindingSpan::class.java)
        // If no DataBindingSpan is found, the existing spans value is kept rather than cleared.
        if (dataBindingSpans.isNullOrEmpty()) return

        val list = mutableListOf<DataBindingSpan>()
        dataBindingSpans.forEach {
            val start = sb.getSpanStart(it)
            val end = sb.getSpanEnd(it)
            // Spans that report -1 for their start or end are skipped.
            if (start == -1 || end == -1) return@forEach

            // Each span object is updated in place with its current offsets before it is
            // collected.
            it.start = start
            it.end = end
            list += it
        }

        spans = list
    }

    fun getSpansOfType(spanType: DataBindingSpanType): List<DataBindingSpan> {
        return spans?.filter { it.spanType == spanType } ?: emptyList()
    }

    /**
     * Only text is compared, so spans, sayHiGifts and messageTextColor have no effect on equals or
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMsgContent) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "TextMsgContent(text='$text', span.size:${spans?.size}, messageTextColor:$messageTextColor) ${super.toString()}"
    }
}
