package xs

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.PopupWindow

/**
 * Builds the app's popups.
 */
object Popups {
    /**
     * A list of [adapter]'s items, [width] wide and at most [maxHeight] high; a tap on an item goes
     * to [onItemClick].
     */
    fun listPopup(
        context: Context,
        width: Int,
        maxHeight: Int,
        adapter: ListAdapter,
        onItemClick: AdapterView.OnItemClickListener
    ): Popup {
        val listView = ListView(context)
        listView.adapter = adapter
        listView.onItemClickListener = onItemClick
        listView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        )
        val window = PopupWindow(listView, width, listView.measuredHeight.coerceAtMost(maxHeight), true)
        return Popup(window)
    }
}
