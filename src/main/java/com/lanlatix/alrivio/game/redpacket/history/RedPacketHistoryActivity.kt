/*
 * Shows one room's red packet history as a list. initParams fills roomId through Router injection.
 * initView sets the layout and registers one binder for history records. loadData requests the
 * history for roomId, so it only sees the right room after injection. The observer then fills the
 * list or shows the empty view.
 */
package com.lanlatix.alrivio.game.redpacket.history

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.game.data.RedPacketHistoryRecord
import com.lanlatix.alrivio.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import inject.StatusBarHelper
import app.settings.Result2 as Resource2
import viewbinding.RedPacketHistoryBinding

public class RedPacketHistoryActivity : BaseActivity() {

  /**
   * Stays 0 unless the router binder finds a room id in the intent.
   */
  public var roomId: Long = 0

  private val binding : RedPacketHistoryBinding by lazy(LazyThreadSafetyMode.NONE) {

    RedPacketHistoryBinding.inflate(getLayoutInflater())

  }

  /**
   * The viewModels delegate builds the view model on first access, using a new
   * GameViewModelFactory.
   */
  private val viewModel : RedPacketViewModel by viewModels<RedPacketViewModel> { GameViewModelFactory() }

  private val listAdapter : MultiTypeAdapter by lazy { MultiTypeAdapter() }

  public override fun initView() {

    StatusBarHelper.setup(this)

    this.setContentView(this.binding.root)

    listAdapter.register(RedPacketHistoryRecord::class.java, RedPacketHistoryItemBinder())

    binding.recyclerView.setAdapter(listAdapter)

    binding.recyclerView.setLayoutManager(LinearLayoutManager(this))

  }

  public override fun loadData() {

    this.viewModel.getRedPacketHistory(roomId)

  }

  public override fun observeViewModel() {

    this.viewModel.getRedPacketHistoryLiveData().observe(

        this

    ) { resource ->
      if (resource is Resource2.Success) {

        // An empty success does not clear the adapter, so rows from an earlier result stay under
        // the empty view.
        if (resource.data.isEmpty()) {

          this.showEmptyView()

        } else {

          this.listAdapter.setItems(resource.data)

          this.listAdapter.notifyDataSetChanged()

        }

      } else if (resource is Resource2.Failure) {

        // A failure shows the same empty drawable and text as an empty result.
        showEmptyView()

      }

    }

  }

  override fun initParams() {

    super.initParams()

    Router.inject(this)

  }

  private fun showEmptyView() {

     binding.emptyErrorView.setupContent(R.drawable.commonui_list_empty_ic, null, R.string.commonui_list_empty)

  }

}
