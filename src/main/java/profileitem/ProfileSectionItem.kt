package profileitem

import com.lanlatix.alrivio.profile.data.ProfileItem

/**
 * One gift of the gift wall, listed below the profile head.
 */
data class ProfileSectionItem(val giftItem: ProfileGiftItem) : ProfileItem
