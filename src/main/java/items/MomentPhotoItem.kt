package items

import com.lanlatix.alrivio.profile.data.ProfileItem

/**
 * One photo of a profile's photo wall or moments, of user [uid] (0 when not known).
 */
data class MomentPhotoItem(val url: String, val uid: Long) : ProfileItem
