/*
 * Two message kinds, each tagged with a fixed Int code.
 */
package com.lanlatix.alrivio.imageselect.clip

enum class MesType(val type:Int){
    Avatar(1),
    RoomCover(2)
}
