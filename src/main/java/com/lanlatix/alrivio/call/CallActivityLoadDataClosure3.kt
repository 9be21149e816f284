package com.lanlatix.alrivio.call

import com.lanlatix.alrivio.wallet.data.Currency

internal object CallActivityLoadDataClosure3 : (Pair<Currency, Int>) -> Unit {
    /**
     * Only the side effects of loading matter here, so the result is dropped.
     */
    override fun invoke(result: Pair<Currency, Int>) {
        // The loaded result is intentionally ignored.
    }
}
