/*
 * Gives two config kinds fixed integer codes, 0 and 1.
 */
package com.lanlatix.alrivio.module.operation.rechargepackage.data

enum class ConfigType(val value:Int) {

    //资源
    RESOURCE(0),

    //入口
    ENTRANCE(1)


}
