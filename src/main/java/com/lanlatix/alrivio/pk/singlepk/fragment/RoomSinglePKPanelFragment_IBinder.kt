package com.lanlatix.alrivio.pk.singlepk.fragment

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.pk.data.SinglePKInfo

class RoomSinglePKPanelFragment_IBinder : ArgumentBinder {

    override fun bind(target: Any) {
        target as RoomSinglePKPanelFragment
        with(target) {
            // With no arguments, the values already set directly on the properties are kept. When
            // arguments exist, a missing key gives null.
            val args = arguments ?: return
            singlePKId = args.getString("extra_single_pk_id")
            inputSinglePKInfo = args.getParcelable<SinglePKInfo>("extra_single_pk_info")
        }
    }
}
