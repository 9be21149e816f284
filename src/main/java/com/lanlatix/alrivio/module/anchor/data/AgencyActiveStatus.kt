/*
 * Agency activation states keyed by integer status codes, running from unsubmitted (-1) through
 * audit to activated or failed.
 */
package com.lanlatix.alrivio.module.anchor.data

enum class AgencyActiveStatus(val status: Int) {
    UnSubmit(-1),
    ToAudit(0),
    Activated(1),
    Failed(2);
    companion object {
        /**
         * A null status, or an unknown one such as 3, returns null.
         */
        fun fromStatus(status: Int?): AgencyActiveStatus? {
            for (item in values()) {
                if (status != null && item.status == status) {
                    return item
                }
            }
            return null
        }
    }
}
