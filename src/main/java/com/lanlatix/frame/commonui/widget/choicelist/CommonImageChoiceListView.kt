/*
 * Shows ChoiceItem entries in a three-column grid and keeps their checked flags in single- or
 * multiple-choice mode, chosen by the choice_type XML attribute. Construction reads the attribute
 * and then builds the adapter around a click callback, and setChoiceModelList supplies the items
 * later. Each click finds the item by id in choiceModelList, changes isChecked, redraws every row
 * and reports the checked items to onCheckChangeListener.
 */
package com.lanlatix.frame.commonui.widget.choicelist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.util.dp
import d1.GridSpacingItemDecoration
import v0.ChoiceListBinding

class CommonImageChoiceListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 1 means multiple choice, anything else single choice
    private var choiceType: Int = 0
    private val binding: ChoiceListBinding = ChoiceListBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var choiceAdapter: MultiTypeAdapter
    private var choiceModelList: ArrayList<ChoiceItem> = arrayListOf()
    /**
     * Declared before the init block so that it is already set when setupRecyclerView passes it to
     * the item binder. A click whose id matches no item is ignored.
     */
    private val itemClickFunction: (Int) -> Unit = { itemID ->
        val clickedChoiceModel = choiceModelList.firstOrNull { choice -> choice.id == itemID }
        if (clickedChoiceModel != null) {
            val isChecked = clickedChoiceModel.isChecked
            when (choiceType) {
                1 -> {
                    clickedChoiceModel.isChecked = !isChecked
                    choiceAdapter.notifyDataSetChanged()
                    notifyCheckedItems()
                }
                else -> {
                    // In single-choice mode a click on the item that is already checked changes
                    // nothing, so one item stays selected. Otherwise every item with the clicked
                    // id is checked and all others are cleared: with ids 1, 2 and 3 and item 2
                    // checked, clicking 3 leaves only 3 checked.
                    if (!clickedChoiceModel.isChecked) {
                        for (model in choiceModelList) {
                            model.isChecked = model.id == itemID
                        }
                        choiceAdapter.notifyDataSetChanged()
                        notifyCheckedItems()
                    }
                }
            }
        }
    }
    var onCheckChangeListener: OnCheckChangeListener? = null


    init {
        readAttributes(context, attrs)
        setupRecyclerView()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Without attributes, as when the view is built in code, choiceType stays 0 (single
        // choice). Any non-zero XML value becomes 1 through convertChoiceType.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.CommonImageChoiceListView
            )
            this.choiceType = convertChoiceType(typedArray.getInt(R.styleable.CommonImageChoiceListView_choice_type, 0))
            typedArray.recycle()
        }
    }

    private fun setupRecyclerView() {
            choiceAdapter = MultiTypeAdapter()
            choiceAdapter.register(ChoiceItem::class.java, ChoiceItemBinder2(itemClickFunction))
            binding.recyclerView.apply {
                this.adapter = choiceAdapter
                this.layoutManager = GridLayoutManager(this.context, 3,
                    RecyclerView.VERTICAL, false)
                this.addItemDecoration(GridSpacingItemDecoration(3, 5f.dp, 5f.dp, false))
            }
    }

    private fun notifyCheckedItems() {
        onCheckChangeListener?.onCheckChanged(choiceModelList.filter { choiceModel -> choiceModel.isChecked })
    }

    /**
     * Keeps the caller's list itself, so clicks change isChecked on the caller's items. No
     * listener callback fires for the new list.
     */
    fun setChoiceModelList(list: ArrayList<ChoiceItem>) {
        choiceModelList = list
        choiceAdapter.setItems(list)
        choiceAdapter.notifyDataSetChanged()
    }


    private fun convertChoiceType(value: Int) : Int {
        return when (value) {
            0 -> 0
            else -> 1
        }
    }

    /**
     * Returns a new list of the checked ids in list order, empty when nothing is checked.
     */
    fun getCheckedItemIdList(): ArrayList<Int> {
        return ArrayList<Int>().apply {
            choiceModelList.filter { choiceModel -> choiceModel.isChecked }.forEach { model -> add(model.id) }
        }
    }
}
