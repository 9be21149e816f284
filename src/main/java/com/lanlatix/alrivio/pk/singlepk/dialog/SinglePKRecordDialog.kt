/*
 * Shows the user's past single PK records in a bottom dialog, loaded through a view model.
 * initViews registers a view binder per item class on a multi-type adapter and sets up the list
 * and close button. loadData observes the record history and submits either one row per record or
 * a single empty-state row.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.module.room.data.DiffableItem as ContributionItem
import listitem.SinglePKEmptyItem
import cf.SinglePKRecordItem
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.data.SinglePKEmptyType
import com.lanlatix.alrivio.pk.singlepk.adapter.SinglePKEmptyItemViewBinder as SinglePKEmptyViewBinder
import com.lanlatix.alrivio.pk.singlepk.adapter.SinglePKRecordViewBinder
import com.lanlatix.alrivio.pk.viewmodel.SinglePKViewModel
import com.lanlatix.alrivio.pk.viewmodel.SinglePKViewModelFactory
import decoration.SpaceItemDecoration2 as SpaceItemDecoration
import df.DialogSinglePkRecordBinding
import binder.PlayCenterItemBinder as ContributionItemBinder
import app.settings.Result2 as Resource
import common.fastLazy

class SinglePKRecordDialog : BottomDialogFragment(R.layout.dialog_single_pk_record) {
    private val binding by viewBinding(DialogSinglePkRecordBinding::bind)

    /**
     * Scoped to this fragment by the viewModels delegate and built by the given factory.
     */
    private val singlePKViewModel by viewModels<SinglePKViewModel> {
        SinglePKViewModelFactory()
    }

    private val listAdapter: MultiTypeListAdapter<ContributionItem> by fastLazy {
        MultiTypeListAdapter(ContributionItemBinder())
    }

    override fun initViews() {
        super.initViews()
        // Each item class gets its own binder, so the adapter picks the row layout from the class
        // of each submitted item.
        listAdapter.register(SinglePKRecordItem::class.java, SinglePKRecordViewBinder())
        listAdapter.register(SinglePKEmptyItem::class.java, SinglePKEmptyViewBinder())

        binding.recordList.run {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Adds a gap of 24 dp, converted to pixels, between rows.
            addItemDecoration(SpaceItemDecoration(ScreenUtil.dp(24f)))
        }
        binding.closeView.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        // Observing with viewLifecycleOwner stops updates once the dialog's view is destroyed.
        singlePKViewModel.getUserHistoryPKRecords().observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // An empty success result becomes one placeholder row of type RecordEmpty, so
                    // the list is not left blank.
                    if (it.data.isEmpty()) {
                        listAdapter.submitList(
                            listOf(SinglePKEmptyItem(SinglePKEmptyType.RecordEmpty))
                        )
                    } else {
                        // Each record maps one-to-one to a record row, keeping its order.
                        listAdapter.submitList(it.data.map { record -> SinglePKRecordItem(record) })
                    }
                }
                is Resource.Failure -> {
                }
                else -> {}
            }
        }
    }
}
