package walletitem

import app.wallet2.UserRechargeRecordInfo

/**
 * One recharge order of the account.
 */
data class RechargeOrderItem(val data: UserRechargeRecordInfo)
