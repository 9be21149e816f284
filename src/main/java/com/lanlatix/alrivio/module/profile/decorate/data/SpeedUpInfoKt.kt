/*
 * Treats two speed-up infos as the same when rate, start time, end time and level all match.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

fun SpeedUpInfo.isSameSpeedUpInfo(other: SpeedUpInfo): Boolean {
    return rate == other.rate
            && startTime == other.startTime
            && endTime == other.endTime
            && level == other.level
}
