/*
 * Int codes separating resource configs from entrance configs.
 */
package com.lanlatix.alrivio.operation.rechargepackage.data

enum class ConfigType(val value: Int) {
    RESOURCE(0),
    ENTRANCE(1);
}
