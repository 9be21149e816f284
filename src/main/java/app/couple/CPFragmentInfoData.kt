/*
 * Holds intimacy info, a protect switch and a guard list, each defaulting to null or off.
 */
package app.couple

import com.lanlatix.alrivio.couple.data.GuardListUserInfo

data class CPFragmentInfoData(
    val intimacyInfoRes: GetIntimacyInfoRes? = null,
  val protectSwitch: Boolean = false,
  val guardList: List<GuardListUserInfo>? = null,
)
