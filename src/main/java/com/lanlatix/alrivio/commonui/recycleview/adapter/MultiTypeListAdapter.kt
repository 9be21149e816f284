package com.lanlatix.alrivio.commonui.recycleview.adapter

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

open class MultiTypeListAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T> = DefaultItemCallback(),
    private val notifyOnFullChange: Boolean = true
) : BaseMultiTypeAdapter() {
    /**
     * Working copy that all edits change. The screen shows differ.currentList, which catches up
     * only once a diff commits.
     */
    protected val dataList = mutableListOf<T>()
    private val generation = AtomicInteger(0)

    /**
     * Runs once a submitted list is committed. The subclass hook runs before the external
     * listener.
     */
    private val listListener: AsyncListDiffer.ListListener<T> = AsyncListDiffer.ListListener<T> { previousList, currentList ->
        onCurrentListChanged(previousList, currentList)
        currentListChangedListener?.invoke(previousList, currentList)
    }

    var currentListChangedListener: ((List<T>, List<T>) -> Unit)? = null

    open val differ: AsyncListDiffer<T> by lazy {
        AsyncListDiffer(
            AdapterListUpdateCallback(this, notifyOnFullChange),
            AsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(backgroundExecutor).build()
        ).apply {
            addListListener(listListener)
        }
    }

    /**
     * The data is managed by the differ, values set from outside are ignored
     */
    final override var items: List<Any>
        get() = differ.currentList
        set(value) {
        }

    val currentList: List<T> get() = differ.currentList

    override fun getItemCount(): Int {
        // Counts the committed list, not dataList. size() can run ahead of this until the diff
        // finishes.
        return differ.currentList.size
    }

    open fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) {
    }

    /**
     * Submit a copy of the data list to differ
     * @param committed executed when the list has been updated in the UI.
     */
    fun submitInner(committed: () -> Unit = {}) {
        // A fresh copy is needed each time: the differ ignores a list identical to the one it
        // already holds, and diffs while dataList keeps changing.
        differ.submitList(dataList.toMutableList()) { committed() }
    }

    /**
     * Submit list to differ
     * @param list the data list to set
     * @param clearFirst submit an empty list first, then the data list
     * @param committed executed when the list has been updated in the UI.
     */
    fun submitList(
        list: List<T>,
        clearFirst: Boolean = false,
        committed: () -> Unit = {}
    ) {
        if (clearFirst) {
            dataList.clear()
            // Clearing first drops every row at once. Adding, say, 10 items then gives
            // onInserted(0, 10) with 10 items, so the view fully refreshes instead of animating a
            // diff.
            differ.submitList(null) {
                dataList.addAll(list)
                submitInner(committed)
            }
        } else {
            dataList.clear()
            dataList.addAll(list)
            submitInner(committed)
        }
    }

    /**
     * Add the data to the first
     */
    fun addFirst(data: T) {
        insert(0, data)
    }

    /**
     * Add the data list to the last
     */
    fun addAll(list: List<T>) {
        dataList.addAll(list)
        submitInner()
    }

    /**
     * Remove first
     */
    fun removeFirst(n: Int = 1) {
        removeRange(0, n)
    }

    /**
     * Remove [count] items starting at [fromIndex]
     */
    fun removeRange(fromIndex: Int, count: Int) {
        // An invalid range is ignored. remove() of an absent item passes -1 and does nothing.
        if (count > 0 && fromIndex >= 0 && fromIndex + count <= dataList.size) {
            dataList.subList(fromIndex, fromIndex + count).clear()
            submitInner()
        }
    }

    /**
     * Replace the data at the index
     */
    fun replace(position: Int, data: T) {
        // An out-of-range position throws here, as insert does.
        dataList.removeAt(position)
        dataList.add(position, data)
        submitInner()
    }

    /**
     * Remove all the data
     */
    fun clear() {
        dataList.clear()
        submitInner()
    }

    /**
     * Remove the data from list
     */
    fun remove(data: T) {
        removeRange(indexOf(data), 1)
    }

    /**
     * Get the size of data list
     * @return Int
     */
    fun size(): Int {
        return dataList.size
    }

    /**
     * Returns the index of the first occurrence of the specified element in the list, or -1 if the
     * specified element is not contained in the list.
     * @return the index in the list of the first occurrence of the specified element, or -1 if the
     * list does not contain this element
     */
    fun indexOf(o: T): Int {
        return dataList.indexOf(o)
    }

    /**
     * Inserts an item into the list at a given [position], shifting all items that were after it to the right.
     */
    fun insert(position: Int, element: T) {
        dataList.add(position, element)
        submitInner()
    }

    /**
     * Reads dataList, so before a commit an index may not match the shown row.
     */
    fun getItem(index: Int): T? = dataList.getOrNull(index)

    companion object {
        // Shared by every instance: two threads, unbounded queue. Idle threads end after one
        // minute.
        val backgroundExecutor: ThreadPoolExecutor = ThreadPoolExecutor(
            2, 2, 1, TimeUnit.MINUTES, LinkedBlockingQueue()
        ).apply {
            allowCoreThreadTimeOut(true)
        }
    }
}
