/*
 * Shows chat-message choices as a vertical RecyclerView list and tracks which ones the user has
 * checked. A click on any row goes through itemClickFunction, which flips isCheck on the matching
 * ChatChoiceModel under single or multiple selection, refreshes the adapter and then tells
 * onCheckChangeListener. The selection mode comes from the choice_type XML attribute and is read
 * before the adapter is built. setChoiceModelList supplies the data. Each row's binder is picked
 * from which kind of content its model carries.
 */
package com.lanlatix.alrivio.commonui.widget.choicelist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import decoration.SpaceItemDecoration2
import app.ui.binding.ChoiceListBinding
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.module.message.data.CPMessageSubType
import app.adapter.ChoiceAvatarItemBinder
import app.adapter.ChoiceGiftItemBinder
import app.adapter.ChoiceImageItemBinder
import app.adapter.ChoiceTextItemBinder
import app.adapter.CpPartyProposalItemBinder
import app.adapter.MarriageProposalItemBinder
import app.adapter.WeddingInvitationItemBinder

class CommonChatChoiceListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ChoiceListBinding = ChoiceListBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays 0, which is single mode, when the view is built without XML attributes; otherwise
     * loadAttributes sets it once during init.
     */
    private var choiceType: Int = 0

    private lateinit var choiceAdapter: MultiTypeAdapter

    var onCheckChangeListener: ChatChoiceListCallback? = null

    private var choiceModelList: ArrayList<ChatChoiceModel> = arrayListOf()

    /**
     * Must stay declared above the init block: Kotlin runs property initializers and init blocks
     * in order, so initView would otherwise hand the binders this property before it is set.
     */
    private val itemClickFunction: (choiceId: Int) -> Unit = { choiceId ->
        choiceModelList.firstOrNull { it.id == choiceId }?.let { model ->
            val modelIsChecked = model.isCheck
            // A click whose id matches no model in the list is ignored: firstOrNull yields null
            // and nothing runs.
            when (choiceType) {
                CHECK_TYPE_MULTIPLE -> {
                    model.isCheck = !modelIsChecked
                    choiceAdapter.notifyDataSetChanged()
                    notifyCheckChanged()
                }
                // In single mode a checked row can't be unchecked by clicking it again. With ids
                // 1, 2, 3 and 2 checked, clicking 3 leaves only 3 checked; clicking 3 again
                // changes nothing and fires no callback.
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

    /**
     * loadAttributes must run before initView so choiceType is set before any click can reach the
     * adapter.
     */
    init {
        loadAttributes(context, attrs)
        initView()
    }

    fun setChoiceModelList(list: ArrayList<ChatChoiceModel>) {
        // Keeps the caller's list instance, not a copy: later click toggles write isCheck into
        // the caller's models.
        choiceModelList = list
        choiceAdapter.setItems(list)
        choiceAdapter.notifyDataSetChanged()
    }

    /**
     * Returns ids in list order and an empty list when nothing is checked.
     */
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
     * Any value other than 0 means multiple: 0 gives CHECK_TYPE_SINGLE, while 1 or 5 give
     * CHECK_TYPE_MULTIPLE.
     */
    fun parseChoiceType(value: Int): Int {
        return when (value) {
            0 -> CHECK_TYPE_SINGLE
            else -> CHECK_TYPE_MULTIPLE
        }
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.CommonChatChoiceListView)
            choiceType =
                parseChoiceType(ta.getInt(R.styleable.CommonChatChoiceListView_choice_type, 0))
            ta.recycle()
        }
    }

    private fun initView() {
        choiceAdapter = MultiTypeAdapter().apply {
            // One model class maps to seven binders; every binder gets the same click function, so
            // all row types share the selection logic.
            registerOneToMany(ChatChoiceModel::class)
                .to(
                    ChoiceTextItemBinder(itemClickFunction),
                    ChoiceImageItemBinder(itemClickFunction),
                    ChoiceAvatarItemBinder(itemClickFunction),
                    ChoiceGiftItemBinder(itemClickFunction),
                    MarriageProposalItemBinder(itemClickFunction),
                    WeddingInvitationItemBinder(itemClickFunction),
                    CpPartyProposalItemBinder(itemClickFunction),
                )
                // Pick the item binder from the content the model carries
                .withKotlinClassLinker { _: Int, t: ChatChoiceModel ->
                    when {
                        // The checks run top to bottom, so a model carrying both image and video
                        // content gets the image binder.
                        t.getImageContent() != null -> {
                            ChoiceImageItemBinder::class
                        }
                        t.getShareRoomContent() != null -> {
                            ChoiceAvatarItemBinder::class
                        }
                        t.getVideoContent() != null -> {
                            ChoiceGiftItemBinder::class
                        }
                        t.getWeddingInvitationContent() != null -> {
                            // Wedding-invitation content is split further by subType;
                            // WEDDING_INVITATION and CP_PARTY_INVITATION share one binder.
                            when (CPMessageSubType.fromType(t.subType)) {
                                CPMessageSubType.MARRIAGE_PROPOSAL -> MarriageProposalItemBinder::class
                                CPMessageSubType.WEDDING_INVITATION, CPMessageSubType.CP_PARTY_INVITATION -> WeddingInvitationItemBinder::class
                                CPMessageSubType.CP_PARTY_PROPOSAL -> CpPartyProposalItemBinder::class
                                // A subType that fromType can't map falls back to the plain text
                                // row.
                                null -> ChoiceTextItemBinder::class
                            }
                        }
                        else -> {
                            ChoiceTextItemBinder::class
                        }
                    }

                }
        }

        binding.choiceList.apply {
            adapter = choiceAdapter
            layoutManager = LinearLayoutManager(context)
            // Spacing of 24 dp between rows, converted to pixels for the current screen density.
            addItemDecoration(SpaceItemDecoration2(DisplayUtils.dip2px(24f)))
        }
    }

    /**
     * Public, so callers can resend the current checked models. Each call builds a new list of
     * only the checked models, kept in list order.
     */
    fun notifyCheckChanged() {
        onCheckChangeListener?.onChatChoicesChanged(choiceModelList.filter { it.isCheck })
    }

    companion object {
        const val CHECK_TYPE_SINGLE = 0
        const val CHECK_TYPE_MULTIPLE = 1
    }
}
