/*
 * Shows a horizontal list of picked upload files, with an add button that is checked for at
 * position 0. The number of files is capped by maxCount, which is read from XML and defaults to 3.
 * Item clicks, add clicks and removals arrive through the UploadFileActions methods from the
 * binder registered in init, and they are forwarded to callback, which the host sets.
 */
package com.lanlatix.frame.commonui.widget.upload

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import decoration.SpaceItemDecoration

class UploadFileAddView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle), UploadFileActions {
    private val fileAdapter by lazy { MultiTypeListAdapter<UploadFileItem>() }

    private var maxCount = 3

    var callback: UploadCallback? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UploadFileAddView)
        maxCount = typedArray.getInt(R.styleable.UploadFileAddView_maxCount, maxCount)
        typedArray.recycle()

        this.adapter = fileAdapter

        this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        addItemDecoration(SpaceItemDecoration(5f, 16f, 16f))

        fileAdapter.register(UploadFileItem::class.java, UploadFileItemBinder(this))

        // The adapter is still empty here, so the room is 3 - (0 - 1) = 4, and the single add
        // button is appended without trimming.
        replaceItems(listOf(UploadFileItem(isAddButton = true)))
    }

    override fun onItemClick(position: Int) {
        val pathList = arrayListOf<String>()
        val nameList = arrayListOf<String>()
        pathList.addAll(getItems().mapNotNull { it.path })
        nameList.addAll(getItems().mapNotNull { it.name })
        // 添加按钮占据第一个位置时不计入下标
        val index = if (hasAddItem()) position - 1 else position
        // Example: with the add button showing, a tap on adapter position 2 opens file index 1.
        callback?.onPreview(pathList, nameList, index)
    }

    override fun onAddClick() {
        callback?.onAddClick()
    }

    override fun removeFile(item: UploadFileItem) {
        // This is checked before removing. If the list was full and had no add button, freeing a
        // slot puts the button back at the front.
        val hasAddItem = hasAddItem()
        fileAdapter.remove(item)
        if (!hasAddItem) {
            fileAdapter.addFirst(UploadFileItem(isAddButton = true))
        }
    }

    fun replaceItems(items: List<UploadFileItem>) {
        // 上传文件数量限制
        val countLimit = maxCount - (fileAdapter.itemCount - 1)
        // countLimit is the remaining room, assuming one adapter item is the add button. Example:
        // with maxCount 3, the button and one file, itemCount is 2 and the room is 2. Adding two
        // or more files then calls removeAt() and keeps only the first two.
        if (items.size >= countLimit) {
            fileAdapter.removeAt()
            fileAdapter.addAll(items.take(countLimit))
        } else {
            fileAdapter.addAll(items)
        }
    }

    fun hasAddItem(): Boolean {
        val addItem = fileAdapter.getItem(0) as UploadFileItem?
        return addItem?.isAddButton == true
    }

    fun getItems(): List<UploadFileItem> {
        // The add button is excluded, so sizes and indexes from this list count files only.
        return fileAdapter.currentItems().filterIsInstance(UploadFileItem::class.java).filter { !it.isAddButton }
    }
}
