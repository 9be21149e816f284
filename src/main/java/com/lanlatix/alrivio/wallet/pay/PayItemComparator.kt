/*
 * Orders PayItem values ascending by sortOrder using compareValues, so lower sortOrder sorts
 * first.
 */
package com.lanlatix.alrivio.wallet.pay

import paymodel.PayItem

internal class PayItemComparator : Comparator<PayItem> {
    override fun compare(itemA: PayItem, itemB: PayItem): Int = compareValues(itemA.sortOrder, itemB.sortOrder)
}
