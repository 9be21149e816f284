/*
 * Shows a vertical RecyclerView of ChatChoiceModel items as a single-select or multi-select list,
 * with the mode read once from the choice_type attribute. Clicks reach itemClickAction, which
 * updates checked flags on the held model list, refreshes the whole adapter and reports the
 * checked models to onCheckChangeListener. Callers fill the list with setChoiceModelList and read
 * the checked ids with getCheckedItemIdList.
 */
package com.lanlatix.frame.commonui.widget.choicelist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import databinding.ChoiceListBinding
import decoration.SpaceItemDecoration2

class CommonChatChoiceListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ChoiceListBinding = ChoiceListBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var choiceAdapter: MultiTypeAdapter
    private var choiceType: Int = 0
    private var choiceModelList: ArrayList<ChatChoiceModel> = ArrayList()

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Without attrs, choiceType stays 0 and the list is single-select.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CommonChatChoiceListView)
            choiceType = typedArray.getInt(R.styleable.CommonChatChoiceListView_choice_type, 0)
            choiceType = toChoiceType(choiceType)
            typedArray.recycle()
        }
    }

    private fun setupRecyclerView() {
        choiceAdapter = MultiTypeAdapter()
        choiceAdapter.register(ChatChoiceModel::class.java, ChatChoiceItemBinder(itemClickAction))
        binding.recyclerView.adapter = choiceAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration2(ScreenUtil.dp(24f)))
    }

    /**
     * Property initializers run in declaration order, so this must stay above the init block;
     * setupRecyclerView passes it to the binder and would otherwise hand over null.
     */
    private val itemClickAction: (Int) -> Unit = { clickItemId ->
        choiceModelList.find { it.id() == clickItemId }?.let { model ->
            val isChecked = model.isChecked()
            // 1 为多选
            if (choiceType == 1) {
                // find matches only the first model with the clicked id, so with duplicate ids
                // just that one toggles.
                model.setChecked(!isChecked)
                choiceAdapter.notifyDataSetChanged()
                dispatchCheckChange()
            } else {
                // Clicking an item that is already checked does nothing, so it can't be cleared.
                // With ids 1, 2 and 3 and 2 checked, clicking 3 leaves only 3 checked.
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

    var onCheckChangeListener: ChatCheckChangeListener? = null

    private fun dispatchCheckChange() {
        // Builds a new list of checked models in list order; after a multi-select toggle-off it
        // may be empty.
        val checkModelList = choiceModelList.filter { it.isChecked() }
        onCheckChangeListener?.onCheckChanged(checkModelList)
    }

    fun getCheckedItemIdList(): ArrayList<Int> {
        // Ids follow model-list order; the result is empty when nothing is checked.
        return ArrayList(choiceModelList.filter { it.isChecked() }.map { it.id() })
    }

    fun setChoiceModelList(list: ArrayList<ChatChoiceModel>) {
        // Keeps the caller's list itself, not a copy, so the caller's later edits change what
        // clicks act on.
        choiceModelList = list
        choiceAdapter.setItems(choiceModelList)
        choiceAdapter.notifyDataSetChanged()
    }

    // 0 为单选，其余为多选
    private fun toChoiceType(choiceType: Int): Int {
        // Any value other than 0 maps to 1, so an attribute value of 2 means multi-select.
        return when(choiceType) {
            0 -> 0
            else -> 1
        }
    }
}
