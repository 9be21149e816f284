package com.lanlatix.alrivio.room.chat.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class LuckyNumberUseCoinDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val impl = target as LuckyNumberUseCoinDialog
        val args = impl.arguments ?: return
        // A string argument takes precedence as the fallback over the current value.
        val fallback = args.getString("room_lucky_number_user_coin")?.toInt() ?: (impl.userCoin ?: 0)
        impl.userCoin = args.getInt("room_lucky_number_user_coin", fallback)
    }
}
