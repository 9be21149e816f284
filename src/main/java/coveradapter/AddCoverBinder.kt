/*
 * Builds the grid's add-cover cell in code, without a layout file: a full-width, 72 dp tall
 * centred text whose tap asks the listener to pick an own image.
 */
package coveradapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.party.R
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.DisplayUtils
import partycover.AddCoverItem

/**
 * The add-cover entry of the cover grid: a tap picks the user's own image.
 */
class AddCoverBinder(private val listener: OnCoverSelectListener) : ItemViewDelegate<AddCoverItem, AddCoverBinder.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val text = TextView(parent.context).apply {
            // dp2px turns 72 dp into pixels for the current screen, the same height
            // CoverItemBinder gives each cover cell.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(72f))
            gravity = Gravity.CENTER
            text = ResourceUtils.getString(R.string.party_add_cover)
            setOnClickListener { listener.onPickCover() }
        }
        return Holder(text)
    }

    /**
     * Nothing to bind here. The text and tap action were fixed when the holder was made, so
     * recycled holders stay correct.
     */
    override fun onBindViewHolder(holder: Holder, item: AddCoverItem) {}
}
