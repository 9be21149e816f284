/*
 * Shows a party's description, start time and duration as one start-aligned text block in a shared
 * text row.
 */
package partylist

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.party.R
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.DateTimeUtil
import partyitem.PartyConfigItem

/**
 * A party's description, start time and duration.
 */
class PartyConfigItemBinder : ItemViewDelegate<PartyConfigItem, TextRowHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TextRowHolder =
        TextRowHolder.create(parent, Gravity.START)

    override fun onBindViewHolder(holder: TextRowHolder, item: PartyConfigItem) {
        // The three strings are built in order and joined with newlines into one text. The start
        // time is multiplied by 1000 as it is passed to the date formatter; 3600 becomes 3600000,
        // for example. The duration is turned into an Int before it fills the hours string.
        val config = item.configInfo
        holder.text.text = listOf(
            ResourceUtils.getString(R.string.party_config_desc, config.description),
            ResourceUtils.getString(R.string.party_config_start, DateTimeUtil.formatDateTime(config.activityStartupTime * 1000)),
            ResourceUtils.getString(
                R.string.party_config_duration,
                ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_hours, config.activityDuration.toInt())
            )
        ).joinToString("\n")
    }
}
