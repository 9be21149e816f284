/*
 * Maps each item to a view type that is simply an index into the list of registered class and
 * delegate pairs. View holder creation, binding, and attach and detach events are then forwarded
 * to the delegate at that index. A class registered one-to-many has several entries, and its
 * linker chooses among them for each item.
 */
package com.lanlatix.frame.commonui.recycleview.adapter.multitype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import kotlin.reflect.KClass

/**
 * Adapter whose rows are made by the delegate registered for each item's class. An exact class
 * match wins over a registered supertype; otherwise the first assignable type in registration
 * order is used.
 */
open class MultiTypeAdapter(open var items: List<Any> = emptyList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only ever appended to, so an index, once handed to RecyclerView as a view type, keeps naming
     * the same delegate.
     */
    private val types = ArrayList<Pair<Class<*>, ItemViewDelegate<Any, RecyclerView.ViewHolder>>>()
    /**
     * Keyed by the registered class, not the item's runtime class, so a subclass item matched
     * through its supertype still uses that supertype's linker.
     */
    private val linkers = HashMap<Class<*>, ClassLinker<Any>>()

    @JvmName("replaceItems")
    fun setItems(items: List<Any>) {
        this.items = items
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> register(clazz: Class<T>, delegate: ItemViewDelegate<T, *>) {
        types.add(clazz to delegate as ItemViewDelegate<Any, RecyclerView.ViewHolder>)
    }

    /**
     * Registers several delegates for one class; the linker given to the returned endpoint picks
     * the delegate of each item.
     */
    fun <T : Any> registerOneToMany(clazz: KClass<T>): OneToManyBuilder<T> = OneToManyBuilder(clazz.java)

    inner class OneToManyBuilder<T : Any>(private val clazz: Class<T>) {
        fun to(vararg delegates: ItemViewDelegate<T, *>): OneToManyEndpoint<T> {
            delegates.forEach { register(clazz, it) }
            return object : OneToManyEndpoint<T> {
                @Suppress("UNCHECKED_CAST")
                override fun setClassLinker(classLinker: ClassLinker<T>) {
                    linkers[clazz] = classLinker as ClassLinker<Any>
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val dataClass = items[position].javaClass
        var index = types.indexOfFirst { it.first == dataClass }
        if (index == -1) {
            index = types.indexOfFirst { it.first.isAssignableFrom(dataClass) }
        }
        if (index == -1) {
            throw DelegateNotFoundException(dataClass)
        }
        val registered = types[index].first
        val linker = linkers[registered] ?: return index
        val delegateClass = linker.index(position, items[position])
        // Matches the delegate's exact runtime class among the registered class's entries. After
        // to(a, b), a linker returning b's class gives b's index even though the search above
        // found a's.
        return types.indexOfFirst { it.first == registered && it.second.javaClass == delegateClass }
            .takeIf { it != -1 } ?: throw DelegateNotFoundException(dataClass)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType came from getItemViewType, so it is a valid index into types.
        return types[viewType].second.onCreateViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        types[holder.itemViewType].second.onBindViewHolder(holder, items[position])
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        types[holder.itemViewType].second.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        types[holder.itemViewType].second.onViewDetachedFromWindow(holder)
    }
}
