package app.message2

import app.message.content.MessageBody
import app.label.ProfileItem
import com.lanlatix.frame.data.json.toJson

/**
 * 资料消息
 * @property tags 标签
 */
data class ProfileMessageContent(
    var uid: Long,
    var tags: List<ProfileItem> = emptyList(),
    var roomId: Long? = null,
):MessageContent(
    -1L,
    -1L,
    toJson(MessageBody.ofType(-2)) ?: "",
    0L,
    0L
) {

}
