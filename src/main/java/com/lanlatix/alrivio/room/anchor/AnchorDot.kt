/*
 * A named dot node whose state is set to "not shown" by a coroutine launched when the node is
 * created.
 */
package com.lanlatix.alrivio.room.anchor

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.NormalDot
import kotlinx.coroutines.launch

class AnchorDot(children: ArrayList<Dot> = arrayListOf()) : Dot(children, "AnchorDot") {
    init {
        launch {
            updateState(NormalDot(false))
        }
    }
}
