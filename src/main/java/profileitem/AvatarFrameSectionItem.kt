package profileitem

import com.lanlatix.alrivio.profile.data.ProfileItem
import com.lanlatix.alrivio.module.store.data.UserGoodInfo

/**
 * The user's avatar frames; null when they could not be loaded.
 */
data class AvatarFrameSectionItem(val goods: List<UserGoodInfo>?) : ProfileItem
