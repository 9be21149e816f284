/*
 * Shows a list of strings in a RecyclerView, one debug_text_item row each, and forwards row taps
 * by position to a listener that can be set directly or through setOnItemClickListener.
 */
package com.lanlatix.alrivio.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.R
import java.util.ArrayList

class DebugTextAdapter(private var mContext: Context, private var list: ArrayList<String>) :
    RecyclerView.Adapter<DebugTextAdapter.TextViewHolder>() {

    /**
     * Public and nullable; taps are silently ignored while it is null.
     */
    var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {

        fun onItemClick(position: Int)
    }

    class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val textView: TextView = itemView.findViewById(R.id.content_tv)
    }

    /**
     * The tapped view is accepted but not passed on, so listeners receive only the position.
     */
    private fun dispatchItemClick(position: Int, view: View) {
        itemClickListener?.onItemClick(position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        holder.textView.text = list[position]
        // The click handler captures the position given at this bind, so it is replaced each time
        // the row is rebound.
        holder.itemView.setOnClickListener { view -> dispatchItemClick(position, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        return TextViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.debug_text_item, parent, false)
        )
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }
}
