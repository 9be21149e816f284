/*
 * Fills CoupleFragment.userUid from the "extra_uid" argument, keeping the current value when the
 * fragment has no arguments.
 */
package com.lanlatix.alrivio.couple.fragment

/**
 * 生成CoupleFragment的参数绑定类
 */
class CoupleFragment_IBinder : com.lanlatix.frame.router.RouterBinder {
    override fun bind(target: Any) {
        val actual = target as com.lanlatix.alrivio.couple.fragment.CoupleFragment
        val initial = actual.userUid
        // getLong returns its default when the key is missing or not a long. That default is the
        // string form parsed to a Long, or else the current userUid.
        actual.userUid = if (actual.arguments == null) initial else
            actual.arguments?.getLong("extra_uid", actual.arguments?.getString("extra_uid")?.toLong() ?: initial)
                ?: 0
    }
}
