/*
 * Lists game states by integer code, with Creating using -1.
 */
package com.lanlatix.alrivio.module.newludo.data

enum class LudoGameStatus(val status: Int) {
    Matching(0),
    Start(1),
    End(2),
    AbnormalEnd(3),
    Creating(-1);

    companion object
}
