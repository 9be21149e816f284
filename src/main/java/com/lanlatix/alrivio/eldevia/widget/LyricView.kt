/*
 * Shows lyric lines in a vertical RecyclerView with at most one highlighted line. The lines are
 * kept in a ListHolder: setLyrics replaces them and shows them all unhighlighted. highlightLine
 * rebuilds every item and flags the one at the given index. The scroller runnable steps through
 * the lines by index and loops back to the first.
 */
package com.lanlatix.alrivio.eldevia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import databinding.LyricViewBinding
import lyric.LyricItem
import lyric.LyricItemViewBinder
import karaoke.LyricInfo as LyricLine
import util.ListHolder

class LyricView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = LyricViewBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = MultiTypeListAdapter<LyricItem>()
    private val lyrics = ListHolder<LyricLine>()

    // Highlights the current line, then schedules the next one after that line's duration (seconds)
    private val scroller = object : Runnable {
        override fun run() {
            // Returning without reposting ends the chain while the view is not visible.
            if (visibility != VISIBLE) {
                return
            }
            val data = lyrics.get()
            val currentLine = currentIndex % data.size
            highlightLine(currentLine)
            currentIndex = currentLine + 1
            postDelayed(this, data[currentLine].duration * 1000L)
        }
    }
    private var currentIndex = 0

    init {
        adapter.register(LyricItem::class.java, LyricItemViewBinder())
        binding.recyclerView.also {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

    }

    fun highlightLine(index: Int) {
        val data = lyrics.get()
        if (data.isEmpty()) {
            adapter.submitItems(emptyList())
            return
        }
        // An index outside the list marks no item, so every line shows unhighlighted.
        val showItems = buildList {
            data.forEachIndexed { idx, line ->
                add(LyricItem(line, idx == index))
            }
        }
        adapter.submitItems(showItems)
    }

    fun setLyrics(source: List<LyricLine>?) {
        currentIndex = 0
        // Cancels any pending step, so it does not run against the new lines with an old index.
        removeCallbacks(scroller)
        lyrics.set(source ?: emptyList())
        val showItems = source?.map {
            LyricItem(it, false)
        } ?: emptyList<LyricItem>()
        adapter.submitItems(showItems)
    }
}
