package com.lanlatix.alrivio.module.theme.data

/**
 * The type values are the raw ints held in ThemeInfo.type.
 */
enum class ThemeType(val type: Int) {
    /*免费*/
    FREE(0),
    /*活动*/
    ACTIVITY(1),
    /*付费*/
    PAY(2),
    /*自定义*/
    CUSTOM(3),
    /*房间装饰*/
    DECORATION(4);
}
