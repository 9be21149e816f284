package com.lanlatix.frame.commonui.recycleview.adapter

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.alrivio.commonui.recycleview.adapter.AdapterListUpdateCallback as ListUpdateCallbackAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds pending edits. The differ's list catches up only after each diff commits, so size and
 * getItem can disagree with getItemCount meanwhile.
 */
open class MultiTypeListAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T> = DefaultItemCallback<T>(),
    private val enableDiffing: Boolean = true
) : MultiTypeAdapter() {

    private val dataList: MutableList<T> = mutableListOf()
    private val submitCount = AtomicInteger(0) // 递增计数器
    private val pendingCommitted = mutableListOf<() -> Unit>()

    // 按需创建 differ（真正用到时才创建）
    private val differLazy = lazy {
        val callback = ListUpdateCallbackAdapter(this, enableDiffing) // 桥接到 MultiTypeAdapter
        AsyncDifferConfig.Builder(diffCallback)
            .setBackgroundThreadExecutor(sharedExecutor)
            .build()
            .let {
                AsyncListDiffer(callback, it).also { differ ->
                    differ.addListListener(listListener)
                }
            }
    }

    /**
     * The lazy differ reads this field only on first getDiffer call, after construction has
     * initialised it.
     */
    private val listListener = AsyncListDiffer.ListListener<T> { previousList, currentList ->
        dispatchListChanged(previousList, currentList)
    }

    fun setCurrentListChangedListener(listener: ((previousList: List<T>, currentList: List<T>) -> Unit)?) {
        this.currentListListener = listener
    }

    private var currentListListener: ((previousList: List<T>, currentList: List<T>) -> Unit)? = null

    // 提供给子类重写（可选）
    open fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) {
        // no-op by default
    }

    private fun dispatchListChanged(previousList: List<T>, currentList: List<T>) {
        // 调用子类 hook
        onCurrentListChanged(previousList, currentList)
        // 调用匿名监听器
        currentListListener?.invoke(previousList, currentList)
    }

    companion object {
        /**
         * With an unbounded queue the pool never grows past two threads. Idle core threads exit
         * after one minute. This pool is shared by every adapter instance.
         */
        private val backgroundExecutor: ThreadPoolExecutor = ThreadPoolExecutor(
            /* corePoolSize = */ 2,
            /* maximumPoolSize = */ 2,
            /* keepAliveTime = */ 1, TimeUnit.MINUTES, LinkedBlockingQueue()
        ).apply { allowCoreThreadTimeOut(true) }

        val sharedExecutor: ThreadPoolExecutor
            get() = backgroundExecutor
    }

    // 禁止外部 setItems（旧方法）
    final override var items: List<Any>
        get() = getDiffer().currentList // 适当返回当前 differ 的列表
        set(value) { /* ignore, use submitList instead */ }

    val size: Int
        get() = dataList.size

    // 如果你确实有地方需要当前 items（返回不可变视图更安全）
    fun getCurrentList(): List<T> = getDiffer().currentList

    /**
     * Trigger submit for the current items list (uses differ).
     * This will submit a copy of the internal items to differ to compute diffs.
     *
     * @param committed 提交完成后的回调
     */
    private fun submitInner(committed: () -> Unit = {}) {
        // Raised before submitting and lowered in the commit callback, so it counts submissions
        // not yet committed.
        submitCount.incrementAndGet()
        pendingCommitted.add(committed)
        // Passes a snapshot, so later edits to dataList cannot change a diff that is still
        // running. The differ drops the callbacks of submissions a newer one supersedes, so each
        // commit runs every callback still waiting.
        getDiffer().submitList(dataList.toList()) {
            val waiting = pendingCommitted.toList()
            pendingCommitted.clear()
            waiting.forEach {
                it()
                submitCount.decrementAndGet()  // 原子递减并返回新值
            }
        }
    }

    /**
     * 提交列表数据到适配器
     * @param items 要提交的列表数据
     * @param useReplace 是否使用替换模式：true-先清空再提交，false-直接提交
     * @param committed 提交完成后的回调
     */
    fun submitList(items: List<T>, useReplace: Boolean = false, committed: () -> Unit = {}) {
        if (useReplace) {
            // 模式1：替换模式 - 先清空所有数据，然后提交新数据
            // 这样可以避免diff计算，性能更好，适用于数据完全替换的场景
            dataList.clear()
            // Passing null empties the differ with no diff. The new items are then inserted in the
            // commit callback, so they are never diffed against the old list.
            getDiffer().submitList(null) {
                // 列表清空完成后，添加新数据到内部列表
                dataList.addAll(items)
                submitInner(committed)
            }
        } else {
            // 模式2：正常模式 - 直接提交新列表，让DiffUtil自动计算差异
            // 这会触发diff计算，适用于数据更新场景
            dataList.clear()
            dataList.addAll(items)
            submitInner(committed)
        }
    }

    /**
     * Returns null for an out-of-range index instead of throwing.
     */
    fun getItem(index: Int): T? = if (index in 0 until dataList.size) dataList[index] else null

    /** Replaces the items; [getAllItems] and [getDataCount] give them at once, before the diff. */
    fun submitItems(items: List<T>) = submitList(items)

    fun getAllItems(): List<T> = dataList.toList()

    fun getDataCount(): Int = dataList.size
    /**
     * The items as last submitted or edited, which the differ's list may not show yet.
     */
    @JvmName("getItemList")
    fun getItems(): List<T> = dataList.toList()

    override fun getItemCount(): Int = getCurrentList().size

    fun addFirst(data: T) = insertItem(0, data)

    fun addAll(list: List<T>) {
        dataList.addAll(list)
        submitInner()
    }

    fun indexOfItem(data: T?): Int {
        return dataList.indexOf(data)
    }

    fun clearItems() {
        dataList.clear()
        submitInner()
    }

    // 获取 differ（首次访问时创建）
    open fun getDiffer(): AsyncListDiffer<T> = differLazy.value

    // insert 操作（直接操作内部 mutable items，然后通知 differ）
    private fun insertItem(index: Int, data: T) {
        dataList.add(index, data)
        submitInner()
    }

    // 删除第一个与指定数据相等（equals）的 item
    fun removeItem(data: T) {
        val index = indexOfItem(data)
        removeRange(index, 1)
    }

    // 删除前 num 个 item
    fun removeFirstItems(num: Int = 1) {
        removeRange(0, num)
    }

    // 删除指定范围
    fun removeRange(start: Int, count: Int) {
        // Invalid ranges are ignored silently, so removeItem with an absent item (index -1) does
        // nothing.
        if (count <= 0 || start < 0 || start + count > dataList.size) return
        dataList.subList(start, start + count).clear()
        submitInner()
    }

    // 替换指定位置的 item
    fun replaceAt(index: Int, item: T) {
        // Throws IndexOutOfBoundsException when index is outside dataList.
        dataList.removeAt(index)
        dataList.add(index, item)
        submitInner()
    }
}
