/*
 * Shows a horizontal list of chosen files, with an add button at the front while room remains, up
 * to maxCount files. Item views report taps through UploadItemListener, and this view turns them
 * into UploadCallback calls. It keeps the add button only at position 0 and exposes the file items
 * without it.
 */
package com.lanlatix.alrivio.commonui.widget.upload

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decor.EdgeSpacingItemDecoration
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import common.LazyFactory

class UploadFileAddView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), UploadItemListener {
    private val fileAdapter by LazyFactory.create { MultiTypeListAdapter<UploadFileItem>() }
    var callback: UploadCallback? = null

    /**
     * Read from XML in init. Changing it later affects only later setItems calls.
     */
    var maxCount = 3

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UploadFileAddView)
        maxCount = typedArray.getInt(R.styleable.UploadFileAddView_maxCount, maxCount)
        typedArray.recycle()

        adapter = fileAdapter
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        addItemDecoration(EdgeSpacingItemDecoration(5f, 16f, 16f))

        fileAdapter.register(UploadFileItem::class.java, UploadFileItemDelegate(this))
        // The list starts with only the add button, so itemCount is 1 and no files are counted
        // yet.
        setItems(listOf(UploadFileItem(addBtn = true)))
    }

    override fun onAddClicked() {
        callback?.onAddRequested()
    }

    /**
     * index is an adapter position, so when the add button sits at 0 it is shifted down by one to
     * match the file-only lists. Example: with the add button and two photos, tapping the photo at
     * position 2 previews index 1.
     */
    override fun onItemClicked(index: Int) {
        val uriList = ArrayList<String>()
        val pathList = ArrayList<String>()
        uriList.addAll(getItems().mapNotNull { it.uri })
        pathList.addAll(getItems().mapNotNull { it.path })
        var previewIndex = index
        // 如果有添加按钮，需要减一
        if (hasAddButton()) {
            previewIndex -= 1
        }
        callback?.onPreviewRequested(uriList, pathList, previewIndex)
    }

    /**
     * Removing a file always frees a slot, so the add button is put back at the front only if it
     * was missing before.
     */
    override fun removeItem(item: UploadFileItem) {
        val needAddBtn = !hasAddButton()
        fileAdapter.removeItem(item)
        if (needAddBtn) {
            fileAdapter.addFirst(UploadFileItem(addBtn = true))
        }
    }

    fun setItems(items: List<UploadFileItem>) {
        // Example: maxCount 3 with the add button and one photo gives itemCount 2 and canAddCount
        // 2. Passing two items reaches the limit, so the add button is dropped and both items are
        // appended.
        val canAddCount = maxCount - (fileAdapter.itemCount - 1) // 去掉添加按钮
        // At or above the limit the add button is removed, and only the first canAddCount items
        // are added after the existing photos.
        if (items.size >= canAddCount) {
            // 图片超过上限时只添加前n张，移除添加按钮
            if (hasAddButton()) {
                fileAdapter.removeItem(fileAdapter.getItem(0) as UploadFileItem)
            }
            fileAdapter.addAll(items.take(canAddCount))
        } else {
            fileAdapter.addAll(items)
        }
    }

    private fun hasAddButton(): Boolean {
        // The add button is only ever inserted at position 0, by init and by addFirst, so checking
        // that slot is enough.
        val item = fileAdapter.getItem(0) as UploadFileItem?
        return item != null && item.addBtn
    }

    /**
     * Returns the real file items in display order, with the add button entry filtered out.
     */
    fun getItems(): List<UploadFileItem> {
        return fileAdapter.getItems().mapNotNull { it as? UploadFileItem }
            .filter { !it.addBtn }
    }
}
