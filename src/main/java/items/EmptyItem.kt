package items

import com.lanlatix.alrivio.profile.data.ProfileItem
import com.lanlatix.alrivio.profile.userprofile.data.ProfileEmptyType

/**
 * The placeholder of a profile section that has nothing to show.
 */
data class EmptyItem(val type: ProfileEmptyType) : ProfileItem
