/*
 * Member seat in a PK match: keeps the decor set up by PKSeatsView and adds a name decor whose
 * second argument is false.
 */
package com.lanlatix.alrivio.room.micseat.pk

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.room.micseat.decor.NameDecorView

/**
 * PK对战中的成员麦位，显示名称
 */
internal class PKMemberSeatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        PKSeatsView(context, attrs, defStyleAttr) {

    override fun initDecor() {
        // The base decor setup runs first, then the name decor is attached.
        super.initDecor()
        attachDecorView(NameDecorView(context, false))
    }
}
