/*
 * Shows the top three rocket users in a horizontal list, in the order second, first, third.
 * onCreate first starts observing the view model's top-user map and then sets up the adapter,
 * layout and spacing. Each map update builds a new three-item list and submits it to the adapter.
 * The recycler view's tag picks both the binder variant and the item spacing.
 */
package com.lanlatix.alrivio.game.rocket.comp

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.alrivio.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import decoration.SpaceItemDecoration
import common.LazyFactory
import app.rocket.RocketRankUserInfo as RocketTopUser
import rocketbinder.RocketTopUserBinder

class RocketRandListComp(lifecycleOwner: LifecycleOwner, val recyclerView: RecyclerView):
  ViewComponent(lifecycleOwner) {

  private val rocketViewModel by viewModels<RocketViewModel>({ viewModelStoreOwner }, { GameViewModelFactory() })
  private val listAdapter by LazyFactory.create { MultiTypeListAdapter<RocketTopUser>() }

  private fun observeRewards() {
    rocketViewModel.topUsers.observe(lifecycleOwner) { map ->
      val newlist = mutableListOf<RocketTopUser>()
      // A rank missing from the map gets a placeholder made from that rank number and zero or
      // empty values, so the list always holds three items.
      val rocketUser = map[1] ?: RocketTopUser(1, 0, 0 , "","")
      val rocketUser2 = map[2] ?: RocketTopUser(2, 0, 0 , "","")
      val rocketUser1 = map[3] ?: RocketTopUser(3, 0, 0 , "","")
      // Shown in the order top 2, top 1, top 3.
      newlist.add(rocketUser2)
      newlist.add(rocketUser)
      newlist.add(rocketUser1)
      listAdapter.submitList(newlist)
    }
  }

  override fun onCreate() {
    super.onCreate()
    observeRewards()
    setupRecyclerView()
  }

  private fun setupRecyclerView() {
    // On a null tag, Kotlin's toString() gives the text "null" rather than throwing.
    listAdapter.register(RocketTopUser::class.java, RocketTopUserBinder(recyclerView.tag.toString()))
    recyclerView.adapter = listAdapter
    recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    // A negative value makes neighbouring items overlap: "RocketPanel" gives -20f, and any other
    // or missing tag gives 0f.
    val spacedp = when (recyclerView.tag) {
      "RocketPanel" -> -20f
      "RocketUserReward", "RocketUserNoReward" -> -36f
      else -> 0f
    }
    recyclerView.addItemDecoration(SpaceItemDecoration(spacedp, 0f, 0f))
  }
}
