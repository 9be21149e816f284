package paydata

/**
 * A row of the wallet's recharge list.
 */
interface RechargeListItem
