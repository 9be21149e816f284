/*
 * A single shared object that serves as a no-argument function, and each invocation builds a new
 * MultiTypeListAdapter with a new FamilyTagBinder.
 */
package com.lanlatix.alrivio.family.home.fragment

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.family.data.FamilyTag
import com.lanlatix.alrivio.family.detail.adapter.FamilyTagBinder

// Creates the adapter for the family tag list.
internal object FamilyMiniFragmentTagsAdapterClosure2 : () -> MultiTypeListAdapter<FamilyTag> {

    override fun invoke(): MultiTypeListAdapter<FamilyTag> {
        return MultiTypeListAdapter(FamilyTagBinder())
    }
}
