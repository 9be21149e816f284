package profileitem

import app.moment.ProfileMoments

/**
 * The user's moments summary.
 */
data class MomentItem(val momentInfo: ProfileMoments)
