package ad

import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserRole

/**
 * Who may act on a moment or a reply.
 */
object TopicUtils {

    fun isSelf(uid: Long): Boolean = uid == ProfileManager.getMyUid()

    /**
     * An admin deletes other users' moments and replies through the admin request.
     */
    fun isAdmin(uid: Long): Boolean {
        val role = ProfileManager.getMyUserInfo()?.role ?: return false
        return !isSelf(uid) && (role == UserRole.SUPER_ADMIN.role || role == UserRole.NORMAL_ADMIN.role)
    }
}
