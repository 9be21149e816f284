package profileitem

import com.lanlatix.alrivio.profile.data.ProfileItem
import app.moment.ProfileMoments

/**
 * The user's moments summary.
 */
data class MomentItem(val momentInfo: ProfileMoments) : ProfileItem
