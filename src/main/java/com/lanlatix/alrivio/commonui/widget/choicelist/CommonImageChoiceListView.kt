/*
 * Shows ImageChoiceModel items in a three-column grid that supports single or multiple selection,
 * chosen by the choice_type attribute. Each cell's binder reports a click as an id, the view flips
 * isCheck on the matching model, refreshes the whole adapter, and sends all checked items to
 * onCheckChangeListener. Assigning choiceModelList hands that same list to the adapter, so the
 * view and the adapter share the model objects.
 */
package com.lanlatix.alrivio.commonui.widget.choicelist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import app.ui.binding.ChoiceListBinding
import app.decor.GridSpacingItemDecoration

/**
 * 通用图片多选/单选列表视图
 */
class CommonImageChoiceListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = ChoiceListBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var choiceAdapter: MultiTypeAdapter
    // 0: single choice, 1: multiple choice
    private var choiceType: Int = 0

    var onCheckChangeListener: ImageChoiceListCallback? = null
    var choiceModelList: ArrayList<ImageChoiceModel> = arrayListOf()
        set(value) {
            field = value
            choiceAdapter.items = value
            choiceAdapter.notifyDataSetChanged()
        }

    /**
     * Example with items 1, 2 and 3 where 2 is checked and 3 is clicked: multiple mode leaves 2
     * and 3 checked, single mode leaves only 3, and both report the new set. An id not in the list
     * does nothing.
     */
    private val itemClickFunction: (Int) -> Unit = { clickedId ->
        choiceModelList.firstOrNull { it.id == clickedId }?.let { clickedItem ->
            if (choiceType == 1) {
                clickedItem.isCheck = !clickedItem.isCheck
                choiceAdapter.notifyDataSetChanged()
                dispatchCheckChange()
            } else if (!clickedItem.isCheck) {
                choiceModelList.forEach {
                    it.isCheck = it.id == clickedId
                }
                choiceAdapter.notifyDataSetChanged()
                dispatchCheckChange()
            }
        }
    }

    /**
     * A new list is built on each read, in list order, so changing it does not change the
     * selection.
     */
    val checkedItemIdList: ArrayList<Int>
        get() {
            val result = arrayListOf<Int>()
            choiceModelList.forEach {
                if (it.isCheck) {
                    result.add(it.id)
                }
            }
            return result
        }

    /**
     * Initializers and init blocks run in declaration order, so itemClickFunction already exists
     * when setupRecyclerView passes it to the binder.
     */
    init {
        readChoiceTypeAttr(context, attrs)
        setupRecyclerView()
    }

    private fun readChoiceTypeAttr(context: Context, attrs: AttributeSet?) {
        // With no attributes, as when built from code, choiceType stays 0 and the list is single
        // choice.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CommonImageChoiceListView)
            choiceType = normalizeChoiceType(
                typedArray.getInt(R.styleable.CommonImageChoiceListView_choice_type, 0)
            )
            typedArray.recycle()
        }
    }

    private fun normalizeChoiceType(type: Int): Int {
        // Any non-zero value maps to 1, so 2 also means multiple choice.
        return if (type == 0) 0 else 1
    }

    private fun setupRecyclerView() {
        choiceAdapter = MultiTypeAdapter().apply {
            register(ImageChoiceModel::class.java, ImageChoiceItemBinder(itemClickFunction))
        }
        binding.choiceList.apply {
            adapter = choiceAdapter
            // The three columns match the divisor of 3 that ImageChoiceItemBinder uses for cell
            // width.
            layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            val spanCount = 3
            val horizontalSpacing = DisplayUtils.dp(5f)
            val verticalSpacing = DisplayUtils.dp(5f)
            addItemDecoration(GridSpacingItemDecoration(spanCount, horizontalSpacing, verticalSpacing, false))
        }
    }

    private fun dispatchCheckChange() {
        // Reports every checked item in list order, not just the clicked one.
        val checkedItem = choiceModelList.filter { it.isCheck }
        onCheckChangeListener?.onCheckedChanged(checkedItem)
    }
}
