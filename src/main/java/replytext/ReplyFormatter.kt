package replytext

import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * The name prefix of a reply row: "name: " or "name reply other: ".
 */
object ReplyFormatter {

    fun buildReplyPrefix(name: String): String = "$name: "

    fun buildReplyToPrefix(from: UserInfo?, to: UserInfo?): String =
        "${from?.name ?: ""} reply ${to?.name ?: ""}: "
}
