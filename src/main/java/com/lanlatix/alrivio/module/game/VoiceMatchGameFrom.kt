/*
 * Numbers the three voice match sources from 0 to 2.
 */
package com.lanlatix.alrivio.module.game

/**
 * 语音匹配玩法
 *
 * 1. 发起
 * 2. 异常回退
 * 3. 新用户拉新奖励
 */
enum class VoiceMatchGameFrom(val from: Int) {
    INITIATIVE(0), ABNORMAL_BACK(1), NEW_USER_REWARD(2);

    companion object
}
