/*
 * Team-leader seat in a PK match: like the member seat, but its name decor gets true as the second
 * argument.
 */
package com.lanlatix.alrivio.room.micseat.pk

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.room.micseat.decor.NameDecorView

/**
 * PK对战中的队长麦位，显示名称
 */
internal class PKOwnerSeatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : PKSeatsView(context, attrs, defStyleAttr) {

    override fun initDecor() {
        // The base decor setup runs before the name decor is attached.
        super.initDecor()
        attachDecorView(NameDecorView(context, true))
    }
}
