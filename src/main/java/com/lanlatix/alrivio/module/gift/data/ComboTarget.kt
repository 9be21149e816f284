package com.lanlatix.alrivio.module.gift.data

/**
 * Combo 礼物目标选项
 *
 */
enum class ComboTarget(val count: Int) {
    Good(7),

    Great(17),

    Perfect(77),

    Amazing(100);

    companion object {
        /**
         * 根据数量获取对应的 ComboTarget
         *
         * @param count 当前次数
         * @return 对应的 ComboTarget 或 null
         */
        fun findByCount(count: Int): ComboTarget? {
            // Entries go up in count, so findLast picks the highest target reached: 20 gives
            // Great, 100 or more gives Amazing, and under 7 gives null.
            return ComboTarget.entries.findLast { count >= it.count }
        }
    }
}
