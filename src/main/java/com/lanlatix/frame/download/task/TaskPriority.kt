/*
 * Builds sortable Long keys for tasks. The priority level fills the high digits, and a shared,
 * decreasing sequence fills the low seven digits.
 */
package com.lanlatix.frame.download.task

import kotlin.math.pow

/**
 * 数量级的底数
 */
const val LEVEL = 10F

/**
 * 每个优先级下最大可发布任务数量, 需保证 < LEVEL^POW_LEVEL
 */
const val MAX_TASK = 9999999

/**
 * 数量级的指数
 */
const val POW_LEVEL = 7F

/**
 * 任务优先级
 */
enum class TaskPriority(val priority: Long) {
    HIGH(9),
    NORMAL(8),
    LOW(7);

    companion object {

        /**
         * 组装优先级成long, 作为优先级队列排序
         * [MAX_TASK] 最大支持的任务数量
         */
        fun toSortKey(priority: TaskPriority): Long {
            // The first HIGH task gets 9×10^7 + 9,999,998 = 99,999,998 and the next gets
            // 99,999,997. Within one level, earlier tasks get larger keys.
            return priority.priority * LEVEL.pow(POW_LEVEL).toLong() + TaskSequence.sequence.decrementAndGet()
        }
    }
}
