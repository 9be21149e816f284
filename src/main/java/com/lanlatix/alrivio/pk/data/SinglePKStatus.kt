/*
 * Named states for the integer codes 0 to 4 of a single PK.
 */
package com.lanlatix.alrivio.pk.data

enum class SinglePKStatus(val status: Int) {
    Matching(0),
    PKing(1),
    PKOver(2),
    PKRejected(3),
    PKCanceled(4);

    companion object {
        /**
         * Scans every constant in turn; an unknown code such as 7 returns null rather than
         * throwing.
         */
        fun fromStatus(status: Int): SinglePKStatus? {
            for (value in SinglePKStatus.values()) {
                if (value.status == status) {
                    return value
                }
            }
            return null
        }
    }

}
