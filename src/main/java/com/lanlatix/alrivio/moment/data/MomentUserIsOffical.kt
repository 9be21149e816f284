/*
 * Integer codes telling a normal moment apart from an official one.
 */
package com.lanlatix.alrivio.moment.data

enum class MomentUserIsOffical(val value: Int) {
    /**
     *普通动态
     */
    MOMENT_IS_NORMAL(1),

    /**
     * 官方动态
     */
    MOMENT_IS_OFFICAL(2),
}
