package profileitem

import com.lanlatix.alrivio.profile.data.ProfileItem
import com.lanlatix.alrivio.module.medal.data.MedalData

/**
 * The user's medals.
 */
data class MedalSectionItem(val medals: List<MedalData>) : ProfileItem
