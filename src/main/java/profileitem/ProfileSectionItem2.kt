package profileitem

import com.lanlatix.alrivio.profile.data.ProfileItem

/**
 * Title row of the gift wall; [isEmpty] when the user has no gifts to show.
 */
data class ProfileSectionItem2(val isEmpty: Boolean) : ProfileItem
