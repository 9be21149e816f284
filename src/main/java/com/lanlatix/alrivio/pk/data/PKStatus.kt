/*
 * fromStatus maps codes 0, 1 and 2 to constants and returns null for null or any other code, such
 * as 3.
 */
package com.lanlatix.alrivio.pk.data

/**
 * PK状态
 * @property status Int PK状态值
 */
enum class PKStatus(val status: Int) {
    NO_START(0),
    IN_PROGRESS(1),
    END(2);

    companion object {
        fun fromStatus(status: Int?): PKStatus? = values().firstOrNull { it.status == status }
    }
}
