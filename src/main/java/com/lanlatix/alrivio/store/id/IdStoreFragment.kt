/*
 * Builds the ID store screen from two view components. When the base class calls initViews, it
 * creates an IdCustomizeComp over the customize layout and a MyGoodIdComp over the owned-ID
 * layout, and attaches each to this fragment. Data loading and observing are left to the base
 * class.
 */
package com.lanlatix.alrivio.store.id

import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.store.databinding.FragmentIdStoreBinding
import com.lanlatix.alrivio.store.id.comp.IdCustomizeComp
import com.lanlatix.alrivio.store.id.comp.MyGoodIdComp

class IdStoreFragment : BaseFragment(R.layout.fragment_id_store) {

    /**
     * Null until initViews runs and assigned only there.
     */
    private var idCustomizeComp: IdCustomizeComp? = null
    private var myGoodIdComp: MyGoodIdComp? = null

    private val binding by viewBinding(FragmentIdStoreBinding::bind)

    override fun initViews() {
        super.initViews()
        idCustomizeComp = IdCustomizeComp(this, binding.layoutIdCustomize).also {
            it.attach()
        }
        myGoodIdComp = MyGoodIdComp(this, binding.layoutMyGoodId).also {
            it.attach()
        }
    }

    override fun loadData() {
        super.loadData()
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }
}
