package familymodel

import com.google.gson.annotations.SerializedName

/**
 * Joining ([com.lanlatix.alrivio.family.data.FamilyJoinOrLeaveType.JOIN]) or leaving a family.
 */
class LaunchParams(
    @SerializedName("familyId") val familyId: Long,
    @SerializedName("launchType") val launchType: Int
)
