package com.lanlatix.frame.apm.core

/**
 * 应用模式
 */
enum class Mode(val value: Int) {
    /**
     * Numeric values are fixed per mode, so keep them stable when adding entries.
     */
    DEV(1),      // 开发环境
    RELEASE(2),  // 正式环境
    TEST(3),     // 线上测试环境
    ALPHA(4)
}
