/*
 * Names which Ludo mic context opened a member info dialog.
 */
package com.lanlatix.alrivio.room.data

enum class MemberInfoDialogSource {
    LudoMatchingMic,
    LudoGameMic,
}
