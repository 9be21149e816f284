/*
 * A concrete game matching seat view whose JvmOverloads constructor allows XML inflation. Its
 * initDecors adds nothing beyond the base class setup.
 */
package com.lanlatix.alrivio.room.micseat.decor.game

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.room.micseat.game.BaseGameMatchingSeatView

class GameMatchingSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseGameMatchingSeatView(context, attrs, defStyleAttr) {

    override fun initDecors() {
        super.initDecors()
    }

}
