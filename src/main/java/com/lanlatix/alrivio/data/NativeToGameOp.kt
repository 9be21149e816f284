package com.lanlatix.alrivio.data

// ============================ 原生给 H5 的 指令 ==========================
enum class NativeToGameOp(var op: Int) {

    // 音频流数据
    OP_PLAYER_SPEAKING(0x02),
}
