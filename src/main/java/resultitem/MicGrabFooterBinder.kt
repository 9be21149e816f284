/*
 * Builds a blank footer row in code, with no layout to inflate, sized to the height given to the
 * binder.
 */
package resultitem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate

/**
 * The footer row: empty space [height] px high.
 */
class MicGrabFooterBinder(private val height: Int) : ItemViewDelegate<MicGrabFooterItem, MicGrabFooterBinder.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = View(parent.context)
        /**
         * The width fills the list and the height is the constructor's pixel value, fixed once for
         * each holder created.
         */
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        return ViewHolder(view)
    }

    /**
     * There is nothing to bind, because the footer carries no data.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: MicGrabFooterItem) {
    }
}
