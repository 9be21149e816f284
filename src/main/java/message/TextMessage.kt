package message

import android.text.Spanned
import chat.content.SayHiMessageData
import chatmodel.AtMeContent
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.ProfileManager
import app.span.AtUserDataBindingSpan as ClickableSpanItem

/**
 * A text a member typed, with the users it names and, for a greeting, the gifts offered with it.
 */
class TextMessage(
    @SerializedName("text")
    val text: String
) : MessageContent(), AtMeContent {
    @SerializedName("spans")
    var spanItems: List<ClickableSpanItem>? = null
        private set

    @SerializedName("sayHiGifts")
    var sayHiGifts: List<SayHiMessageData>? = null
        private set

    override val isAtMe: Boolean
        get() = spanItems?.any { it.uid == ProfileManager.getMyUid() } == true

    fun setSpans(spans: List<ClickableSpanItem>) {
        spanItems = spans
    }

    /**
     * Takes the user spans of [text] with the offsets they cover in it.
     */
    fun setSpannable(text: Spanned) {
        spanItems = text.getSpans(0, text.length, ClickableSpanItem::class.java).onEach {
            it.start = text.getSpanStart(it)
            it.end = text.getSpanEnd(it)
        }.toList()
    }

    fun setGiftList(gifts: List<SayHiMessageData>) {
        sayHiGifts = gifts
    }

    override fun toString(): String = "TextMessage(text='$text')"
}
