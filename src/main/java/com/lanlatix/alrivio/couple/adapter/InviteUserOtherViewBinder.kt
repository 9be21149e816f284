package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import coupledata.InviteUserOtherData

/**
 * A row of the invite list other than a friend; it shows nothing of its own.
 */
class InviteUserOtherViewBinder : ItemViewDelegate<InviteUserOtherData, InviteUserOtherViewBinder.Holder>() {

    class Holder(view: Space) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder = Holder(Space(parent.context))

    override fun onBindViewHolder(holder: Holder, item: InviteUserOtherData) {
    }
}
