package googlepay

import paymodel.PurchaseQueryResult

/**
 * The end of a billing flow: [code] 0 when the store answered, else the app's pay error code.
 */
data class PaymentResult(
    val code: Int,
    val purchases: PurchaseQueryResult?
)
