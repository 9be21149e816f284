/*
 * Shows a bottom sheet offering one action on a family member or on the family itself, then
 * carries that action out. create puts the member id into the arguments and keeps the delete
 * callback on the instance. loadData picks a single OperateItem from memberId and the admin check.
 * The binder sends taps back through onOperateItemClick: edit opens the edit screen, delete hands
 * off to the caller's callback, and leave waits for the view model's result before closing.
 */
package com.lanlatix.alrivio.family.home.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import binder.OperateItemViewBinder
import app.settings.Result2 as Resource
import common.fastLazy
import databinding.FragmentFamilyOperateBinding
import factory.FamilyManageViewModelFactory
import listener.FamilyClickListener
import model.OperateItem
import toast.ToastUtil

class FamilyOperateFragment : BottomDialogFragment(R.layout.fragment_family_operate), FamilyClickListener {
    companion object {
        /**
         * The id is stored in the arguments under "member_id", but onDelete is only kept in a
         * field, not in the bundle.
         */
        fun create(memberId: Long, onDelete: () -> Unit): FamilyOperateFragment {
            val fragment = FamilyOperateFragment()
            val bundle = Bundle()
            bundle.putLong("member_id", memberId)
            fragment.arguments = bundle
            fragment.onDelete = onDelete
            return fragment
        }

        const val TAG = "FamilyOperateFragment"
    }

    override val fgTag: String = TAG
    private val binding by viewBinding(FragmentFamilyOperateBinding::bind)
    private val adapter: MultiTypeAdapter by fastLazy { MultiTypeAdapter() }

    /**
     * Scoped to the activity, so this sheet shares the host's instance; only the admin check in
     * loadData uses it.
     */
    private val familyInfoViewModel: FamilyInfoViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { FamilyManageViewModelFactory() }
    )
    /**
     * Scoped to this fragment and used only for the leave request.
     */
    private val familyManageViewModel: FamilyManageViewModel by viewModels(factoryProducer = { FamilyManageViewModelFactory() })


    /**
     * Both ids default to 0, and a memberId of 0 or below makes loadData treat the target as the
     * family itself.
     */
    var familyId: Long = 0
    var memberId: Long = 0
    var onDelete: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.close.setOnClickListener {
            dismiss()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // The binder receives this fragment as its click listener, which routes taps to
        // onOperateItemClick.
        adapter.register(OperateItem::class.java,
            OperateItemViewBinder(this)
        )
        binding.recyclerView.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        // A member target can only be deleted; otherwise admins edit and others leave the family
        val items = ArrayList<OperateItem>()
        // Example: memberId 0 with a non-admin for familyId yields a single LeaveItem.
        if (memberId > 0) {
            items.add(OperateItem.DeleteItem())
        } else {
            if (familyInfoViewModel.isFamilyAdmin(familyId)) {
                items.add(OperateItem.EditItem())
            } else {
                items.add(OperateItem.LeaveItem())
            }
        }

        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    override fun onOperateItemClick(item: OperateItem) {
        if (item is OperateItem.EditItem) {
            activity?.run {
                Router.build(this, "/family/edit").start()
            }
            dismiss()
        } else if (item is OperateItem.DeleteItem) {
            onDelete?.invoke()
            dismiss()
        } else if (item is OperateItem.LeaveItem) {
            leaveFamily()
        }
    }


    private fun leaveFamily() {
        // Observed with the fragment as lifecycle owner. Every emitted result is passed to
        // showError, and only a Success closes the sheet.
        familyManageViewModel.leaveFamily(familyId).observe(this) {
            ToastUtil.showError(it)
            if (it is Resource.Success) {
                this.dismiss()
            }
        }
    }
}
