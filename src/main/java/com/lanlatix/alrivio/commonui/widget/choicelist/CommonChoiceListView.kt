/*
 * Shows plain ChoiceModel items as a vertical RecyclerView list with single or multiple selection.
 * Every row uses ChoiceItemBinder. The binder sends clicks to itemClickFunction, which updates
 * isCheck, refreshes the adapter and notifies onCheckChangeListener. The selection mode comes from
 * the choice_type XML attribute, which is read during init before the adapter is built.
 */
package com.lanlatix.alrivio.commonui.widget.choicelist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ChoiceListBinding
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter

class CommonChoiceListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ChoiceListBinding =
        ChoiceListBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Remains 0 (single mode) when no XML attributes are given.
     */
    private var choiceType: Int = 0

    private lateinit var choiceAdapter: MultiTypeAdapter

    var onCheckChangeListener: ChoiceListCallback? = null

    private var choiceModelList: ArrayList<ChoiceModel> = arrayListOf()

    /**
     * Declared above init so it is already set when initView passes it to ChoiceItemBinder. An
     * unknown id does nothing.
     */
    private val itemClickFunction: (choiceId: Int) -> Unit = { choiceId ->
        choiceModelList.firstOrNull { it.id == choiceId }?.let { model ->
            val modelIsChecked = model.isCheck
            when (choiceType) {
                CHECK_TYPE_MULTIPLE -> {
                    model.isCheck = !modelIsChecked
                    choiceAdapter.notifyDataSetChanged()
                    notifyCheckChanged()
                }
                // Clicking the row that is already checked is a no-op, so single mode always keeps
                // its current choice.
                CHECK_TYPE_SINGLE -> {
                    if (!model.isCheck) {
                        choiceModelList.forEach { it.isCheck = it.id == choiceId }
                        choiceAdapter.notifyDataSetChanged()
                        notifyCheckChanged()
                    }
                }
            }
        }
    }

    init {
        loadAttributes(context, attrs)
        initView()
    }

    /**
     * Holds the caller's list instance, so clicks later change isCheck on the caller's models.
     */
    fun setChoiceModelList(list: ArrayList<ChoiceModel>) {
        choiceModelList = list
        choiceAdapter.setItems(list)
        choiceAdapter.notifyDataSetChanged()
    }

    fun getCheckedItemIdList(): ArrayList<Int> {
        return arrayListOf<Int>().apply {
            choiceModelList.forEach { model ->
                if (model.isCheck) {
                    this.add(model.id)
                }
            }
        }
    }

    /**
     * Only 0 selects single mode; every other value selects multiple.
     */
    private fun parseChoiceType(value: Int): Int {
        return when (value) {
            0 -> CHECK_TYPE_SINGLE
            else -> CHECK_TYPE_MULTIPLE
        }
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.CommonChoiceListView)
            choiceType =
                parseChoiceType(ta.getInt(R.styleable.CommonChoiceListView_choice_type, 0))
            ta.recycle()
        }
    }

    private fun initView() {
        choiceAdapter = MultiTypeAdapter()
        choiceAdapter.register(
            ChoiceModel::class.java,
            ChoiceItemBinder(itemClickFunction)
        )

        binding.choiceList.apply {
            adapter = choiceAdapter
            layoutManager = LinearLayoutManager(context)
            // Stops the list from handling nested scrolls itself, so a scrolling parent moves it
            // as one block.
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Sends only the checked models, in list order, or an empty list once every row is unchecked.
     */
    private fun notifyCheckChanged() {
        onCheckChangeListener?.onChoicesChanged(choiceModelList.filter { it.isCheck })
    }

    companion object {
        const val CHECK_TYPE_SINGLE = 0
        const val CHECK_TYPE_MULTIPLE = 1
    }
}
