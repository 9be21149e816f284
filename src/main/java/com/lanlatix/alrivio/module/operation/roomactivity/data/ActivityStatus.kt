package com.lanlatix.alrivio.module.operation.roomactivity.data

/**
 *Activity status，enums indicating status
 */
enum class ActivityStatus(val status:Int) {

    //等待开始
    Waiting(1),
    //进行中
    Running(2),
    //结束
    Over(3)
}
