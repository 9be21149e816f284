package profileitem

import com.lanlatix.alrivio.profile.data.ProfileItem

/**
 * Head of the profile page; [items] are its rows (user info, photo wall, goods, medals...).
 */
data class ProfileHeaderItem(val items: List<ProfileItem>) : ProfileItem
