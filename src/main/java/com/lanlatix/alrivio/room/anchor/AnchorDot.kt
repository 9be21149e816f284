package com.lanlatix.alrivio.room.anchor

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.DotStatus
import kotlinx.coroutines.launch

class AnchorDot(children: ArrayList<Dot> = arrayListOf()) : Dot(children, "AnchorDot") {
    /**
     * A new dot always starts hidden until guide info says otherwise.
     */
    init {
        launch {
            updateStatus(DotStatus(isVisible = false))
        }
    }
}
