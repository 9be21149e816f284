package span

import com.google.gson.annotations.SerializedName

/**
 * A user named in a room chat text (an @ mention, a greeted user), set as a span over the name in
 * the editor and sent with the text at the offsets it covers; a tap on it runs the click action.
 */
class ClickableSpanItem(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("name")
    val name: String
) {
    @SerializedName("start")
    private var start = 0

    @SerializedName("end")
    private var end = 0

    @Transient
    private var clickAction: (() -> Unit)? = null

    @Transient
    private var color: Int? = null

    fun setStart(start: Int) {
        this.start = start
    }

    fun setEnd(end: Int) {
        this.end = end
    }

    fun setClickAction(action: () -> Unit) {
        clickAction = action
    }

    fun setColor(color: Int) {
        this.color = color
    }
}
