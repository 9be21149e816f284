package com.lanlatix.alrivio.room.roomwidget

import android.widget.TextView
import com.lanlatix.alrivio.pk.data.SinglePKInfo

/**
 * The single PK's page of the widget strip: the seconds left until the PK ends.
 */
class SinglePKWidgetItem(private var singlePKInfo: SinglePKInfo, private var pkCountDownTime: Int) {

    fun getSinglePKInfo(): SinglePKInfo = singlePKInfo

    fun updateSinglePKInfo(info: SinglePKInfo) {
        singlePKInfo = info
    }

    fun updatePkCountDownTime(time: Int) {
        pkCountDownTime = time
    }

    fun bind(view: TextView) {
        view.text = "PK %02d:%02d".format(pkCountDownTime.coerceAtLeast(0) / 60, pkCountDownTime.coerceAtLeast(0) % 60)
    }
}
