/*
 * Three plain constants with no backing values; their ordinals follow declaration order.
 */
package com.lanlatix.alrivio.module.room.data

enum class MemberInfoDialogSource {
    LudoMatchingMic,
    LudoGameMic,
    ZalvoVo,
}
