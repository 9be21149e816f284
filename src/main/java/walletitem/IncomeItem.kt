package walletitem

import com.lanlatix.alrivio.profile.data.UserInfo
import walletdata.DiamondRecord

/**
 * One diamond record with the gift's sender and the gift's icon, when known.
 */
data class IncomeItem(val record: DiamondRecord, val user: UserInfo?, val giftIcon: String?)
