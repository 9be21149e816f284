/*
 * Shows party activity items in a horizontal RecyclerView and relays their subscribe taps outward.
 * The adapter builds PartyActivityItem rows with PartyActivityItemFactory, which is given this
 * view. Because the view implements PartySquareView itself, subscribe taps from the rows come back
 * here and are passed on to partyViewCallBack.
 */
package com.lanlatix.alrivio.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.party.data.PartyActivityStatusInfo
import decoration.SpaceItemDecoration
import delegate.lazyFactory
import adapter.PartyActivityItemFactory
import adapter.PartySquareItemFactory
import item.ListItem
import item.PartyActivityItem
import databinding.ViewPartySquareHorizontalBinding

class PartySquareHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PartySquareView {

    private val binding = ViewPartySquareHorizontalBinding.inflate(LayoutInflater.from(context), this, true)

    private val listAdapter by lazyFactory { MultiTypeListAdapter<ListItem>(PartySquareItemFactory()) }

    init {
        initRecyclerView()
    }

    fun initRecyclerView() {
        // Passing this makes this view the receiver of every row's subscribe tap. The register
        // call has to happen before the adapter is attached, which is why it runs first.
        listAdapter.register(PartyActivityItem::class.java, PartyActivityItemFactory(this))
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = listAdapter
            addItemDecoration(SpaceItemDecoration(8f, 0f, 0f))
        }
    }

    var partyViewCallBack: PartySquareView? = null

    /**
     * If partyViewCallBack is still null, the tap is dropped and nothing else reacts.
     */
    override fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribed: Boolean) {
        partyViewCallBack?.onSubscribedClick(statusInfo, subscribed)
    }


}
