/*
 * Draws one cover of the grid as a 72 dp tall frame with the image filling it and a × mark at its
 * top end. Taps on the frame report the holder's position, and taps on the mark ask for removal.
 * Binding sets the image, the selection look and whether the mark shows.
 */
package coveradapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.DisplayUtils
import androidx.recyclerview.widget.RecyclerView
import partycover.CoverItem

/**
 * A cover in the cover grid: a tap chooses it; the user's own picked cover carries a remove mark.
 */
class CoverItemBinder(private val listener: OnCoverSelectListener) : ItemViewDelegate<CoverItem, CoverItemBinder.Holder>() {

    class Holder(val root: FrameLayout, val image: NetworkImageView, val remove: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val context = parent.context
        val root = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(72f))
        }
        val image = NetworkImageView(context)
        root.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val remove = TextView(context).apply { text = "×" }
        root.addView(remove, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END))
        val holder = Holder(root, image, remove)
        /**
         * The position is read when the tap happens, not at creation, so it follows the holder as
         * it is rebound. RecyclerView gives NO_POSITION (-1) if the holder has no adapter position
         * at that moment.
         */
        root.setOnClickListener { listener.onCoverItemSelected(holder.bindingAdapterPosition) }
        remove.setOnClickListener { listener.removeSelectedCover() }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, item: CoverItem) {
        holder.image.setImageUrl(item.url)
        holder.root.isSelected = item.isSelected
        // Unselected covers are drawn at 60% opacity and the selected one fully opaque.
        holder.root.alpha = if (item.isSelected) 1f else 0.6f
        holder.remove.visibility = if (item.isLocal) android.view.View.VISIBLE else android.view.View.GONE
    }
}
