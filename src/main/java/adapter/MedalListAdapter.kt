/*
 * Mixes fixed header views and typed rows in one RecyclerView list. Positions below the header
 * count map to headers, and later positions index into the submitted list, shifted by that count.
 * Binders must be registered before rows are submitted, and adding a header or submitting a list
 * redraws the whole list.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate

/**
 * The medal wall's list: header views first (view types 0, -1, ...), then the rows, each bound by the
 * binder registered for its class.
 */
class MedalListAdapter(private val activity: ComponentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A binder of one row class, with its view type.
     */
    abstract class Binder<T>(val itemClass: Class<T>, val viewType: Int) : ItemViewDelegate<T, RecyclerView.ViewHolder>()

    private class HeaderHolder(view: View) : RecyclerView.ViewHolder(view)

    private val headers = mutableListOf<View>()
    private val binders = mutableListOf<Binder<*>>()
    private var items: List<Any> = emptyList()

    fun registerBinder(binder: Binder<*>) {
        binders.add(binder)
    }

    fun addHeaderView(view: View) {
        headers.add(view)
        notifyDataSetChanged()
    }

    fun submitList(list: List<Any>?) {
        items = list.orEmpty()
        notifyDataSetChanged()
    }

    /**
     * The first registered binder whose class accepts the item wins, so a binder for a superclass
     * registered earlier hides one for its subclass; an item that no binder accepts makes first
     * throw NoSuchElementException.
     */
    private fun binderOf(item: Any): Binder<*> = binders.first { it.itemClass.isInstance(item) }

    override fun getItemCount(): Int = headers.size + items.size

    override fun getItemViewType(position: Int): Int {
        if (position < headers.size) return -position
        return binderOf(items[position - headers.size]).viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A non-positive type is a header, with its negation as the index (-2 gives headers[2]);
        // the view is first detached from any earlier parent, since a View can have only one
        // parent. Row binders therefore need positive view types.
        if (viewType <= 0) return HeaderHolder(headers[-viewType].also { (it.parent as? ViewGroup)?.removeView(it) })
        return binders.first { it.viewType == viewType }.onCreateViewHolder(LayoutInflater.from(activity), parent)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header views arrive already filled in, so only rows are bound.
        if (position < headers.size) return
        val item = items[position - headers.size]
        (binderOf(item) as Binder<Any>).onBindViewHolder(holder, item)
    }
}
