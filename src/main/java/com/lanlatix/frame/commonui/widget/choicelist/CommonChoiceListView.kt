/*
 * Presents ChoiceModel items in a vertical RecyclerView that works as a single-select or
 * multi-select list, chosen by the choice_type attribute at construction. Item clicks flow into
 * itemClickAction, which rewrites checked flags on the held list, redraws every row and passes the
 * checked models to onCheckChangeListener. setChoiceModelList supplies the data;
 * getCheckedItemIdList reads the selection back.
 */
package com.lanlatix.frame.commonui.widget.choicelist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import databinding.ChoiceListBinding

class CommonChoiceListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ChoiceListBinding = ChoiceListBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var choiceAdapter: MultiTypeAdapter
    private var choiceType: Int = 0
    private var choiceModelList: ArrayList<ChoiceModel> = ArrayList()

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // With no attrs the mode stays 0, single-select.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CommonChoiceListView)
            choiceType = typedArray.getInt(R.styleable.CommonChoiceListView_choice_type, 0)
            choiceType = toChoiceType(choiceType)
            typedArray.recycle()
        }
    }

    private fun setupRecyclerView() {
        choiceAdapter = MultiTypeAdapter()
        choiceAdapter.register(ChoiceModel::class.java, ChoiceItemBinder(itemClickAction))
        binding.recyclerView.adapter = choiceAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        // The RecyclerView does not dispatch nested scroll events to its parents.
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Initialized before the init block runs because it is declared above it; setupRecyclerView
     * depends on that order to give the binder a non-null lambda.
     */
    private val itemClickAction: (Int) -> Unit = { clickItemId ->
        choiceModelList.find { it.id() == clickItemId }?.let { model ->
            val isChecked = model.isChecked()
            // 1 为多选
            if (choiceType == 1) {
                // Multi-select toggles only the first model whose id matches.
                model.setChecked(!isChecked)
                choiceAdapter.notifyDataSetChanged()
                dispatchCheckChange()
            } else {
                // In single mode a click on a checked item is ignored. Otherwise every model with
                // the clicked id becomes checked and all others are cleared, so duplicate ids can
                // leave several checked.
                if (!model.isChecked()) {
                    choiceModelList.forEach { itemModel ->
                        val itemId = itemModel.id()
                         itemModel.setChecked(itemId == clickItemId)
                    }
                    choiceAdapter.notifyDataSetChanged()
                    dispatchCheckChange()
                }
            }
        }
    }

    init {
        readAttributes(context, attrs)
        setupRecyclerView()
    }

    var onCheckChangeListener: CheckChangeListener? = null

    private fun dispatchCheckChange() {
        // Sent only after a real change, as a newly filtered list.
        val checkModelList = choiceModelList.filter { it.isChecked() }
        onCheckChangeListener?.onCheckChanged(checkModelList)
    }

    fun getCheckedItemIdList(): ArrayList<Int> {
        // Returns an empty list when nothing is checked.
        return ArrayList(choiceModelList.filter { it.isChecked() }.map { it.id() })
    }

    fun setChoiceModelList(list: ArrayList<ChoiceModel>) {
        // Stores the passed list by reference; clicks later mutate that same list.
        choiceModelList = list
        choiceAdapter.setItems(choiceModelList)
        choiceAdapter.notifyDataSetChanged()
    }

    // 0 为单选，其余为多选
    private fun toChoiceType(choiceType: Int): Int {
        // 0 stays 0, and every other value becomes 1.
        return when(choiceType) {
            0 -> 0
            else -> 1
        }
    }
}
