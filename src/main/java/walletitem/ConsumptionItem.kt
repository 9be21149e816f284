package walletitem

import app.wallet2.UserCoinConsumeRecordInfo

/**
 * One spending of the account's coins.
 */
data class ConsumptionItem(val data: UserCoinConsumeRecordInfo)
