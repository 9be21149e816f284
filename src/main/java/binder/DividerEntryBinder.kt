/*
 * Acts as the delegate for DividerEntry items. It builds its view in code with no layout file, and
 * since every divider looks the same, binding does nothing.
 */
package binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import entry.DividerEntry

/**
 * Shows the room play center's divider as a one pixel line across the panel.
 */
class DividerEntryBinder : ItemViewDelegate<DividerEntry, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val line = View(parent.context)
        // The height of 1 is in raw pixels, not dp, so the line is one physical pixel thick at any
        // screen density.
        line.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        // The holder is an anonymous subclass because RecyclerView.ViewHolder is abstract.
        return object : RecyclerView.ViewHolder(line) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: DividerEntry) {}
}
