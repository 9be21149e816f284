/*
 * A ListAdapter whose view type is chosen per item. to() fixes the binder list, and the linker
 * maps a position and item to a binder class, whose index in that list becomes the view type.
 * Creation, binding, attach and detach all index back into that list. After each submitted list is
 * diffed and applied, the helper gets the old and new sizes.
 */
package rg

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import kotlin.reflect.KClass

/**
 * The room chat's list: every item of the registered class is drawn by one of its binders, which a
 * linker picks per item; the helper hears of each new list to follow the newest message.
 */
class ChatMessageAdapter<T : Any>(
    private val helper: LiveMessageRecyclerHelper<T>,
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The view type is an index into this list, so the binders must be registered before the first
     * list is submitted.
     */
    private var binders: List<ItemViewDelegate<T, RecyclerView.ViewHolder>> = emptyList()
    private var linker: ((Int, T) -> KClass<out ItemViewDelegate<T, *>>)? = null

    inner class Registration {
        @Suppress("UNCHECKED_CAST")
        fun to(vararg binders: ItemViewDelegate<T, *>): Registration {
            this@ChatMessageAdapter.binders = binders.map { it as ItemViewDelegate<T, RecyclerView.ViewHolder> }
            return this
        }

        fun withKotlinClassLinker(linker: (Int, T) -> KClass<out ItemViewDelegate<T, *>>) {
            this@ChatMessageAdapter.linker = linker
        }
    }

    /**
     * The class argument is never read; it only fixes T for the returned registration.
     */
    @Suppress("UNUSED_PARAMETER")
    fun register(clazz: KClass<T>): Registration = Registration()

    fun clear() {
        submitList(emptyList())
    }

    override fun getItemViewType(position: Int): Int {
        // With no linker set, every item gets view type 0, the first registered binder.
        val binderClass = linker?.invoke(position, getItem(position)) ?: return 0
        // A class that is not in the list gives -1, which coerceAtLeast turns into 0, so such an
        // item falls back to the first binder.
        return binders.indexOfFirst { it::class == binderClass }.coerceAtLeast(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return binders[viewType].onCreateViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        binders[holder.itemViewType].onBindViewHolder(holder, getItem(position))
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        binders[holder.itemViewType].onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        binders[holder.itemViewType].onViewDetachedFromWindow(holder)
    }

    /**
     * The helper gets only the two sizes, for example 10 and 11 after one message arrives.
     */
    override fun onCurrentListChanged(previousList: MutableList<T>, currentList: MutableList<T>) {
        helper.onListChanged(previousList.size, currentList.size)
    }
}
