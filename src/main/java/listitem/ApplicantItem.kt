package listitem

import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * A user waiting in the seat application queue, as the applicant sees the list.
 */
data class ApplicantItem(val user: UserInfo)
