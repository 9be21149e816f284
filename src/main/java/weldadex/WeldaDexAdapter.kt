/*
 * Renders each Game as a list row in a multi-type list, showing its background, name and click
 * handlers, plus a download component driven by the view model's per-game LiveData. Binding data
 * and attaching to the window are kept apart. bindItem records the game, and attaching creates the
 * download component and registers an observer. Detaching removes that observer and drops the
 * component. When a holder is rebound to a different game, it unhooks the old game's LiveData
 * before switching. All observers use viewLifecycleOwner, so LiveData also stops delivering once
 * that owner is destroyed.
 */
package weldadex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.settings.DebugConfig
import app.ui.binding.WeldaDexItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder as BindingViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.game.WeldaDexViewModel
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.ui.home.comp.weldadex.WeldaDexDownloadComp
import com.lanlatix.alrivio.ui.home.util.getBackgroundRes
import game.hub.WeldaDexItemInfo

class WeldaDexAdapter(
    val weldaDexViewModel: WeldaDexViewModel,
	val viewLifecycleOwner: LifecycleOwner,
    private val itemClick: (Game) -> Unit,
    private val itemDebugLongClick: (targetView: View, game: Game)->Unit
) : ItemViewDelegate<Game, WeldaDexAdapter.WeldaDexViewHolder>() {

    override fun onBindViewHolder(holder: WeldaDexViewHolder, item: Game) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): WeldaDexViewHolder {
        val binding = WeldaDexItemBinding.inflate(inflater, parent, false)
        return WeldaDexViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: WeldaDexViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.bindDownload()
    }

    override fun onViewDetachedFromWindow(holder: WeldaDexViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.unbindDownload()
    }

    /**
     * boundItem, downloadComp and observer change together. The component and observer exist only
     * between an attach and the following detach, or between a rebind and the next unbind.
     */
    inner class WeldaDexViewHolder(binding: WeldaDexItemBinding): BindingViewHolder<WeldaDexItemBinding>(binding), LifecycleObserver {
        private var downloadComp: WeldaDexDownloadComp? = null

        private var observer: Observer<WeldaDexItemInfo>? = null

		private var boundItem: Game? = null

        /**
         * Does nothing until bindItem has set a game. Calling it again reuses the existing
         * component and observer, and LiveData ignores a repeat observe with the same observer and
         * owner.
         */
        fun bindDownload() {
            val item = boundItem ?: return
            if (downloadComp == null) {
                downloadComp = WeldaDexDownloadComp(item, viewLifecycleOwner, binding.vDownload)
                downloadComp?.attach()
            }
            if (observer == null) {
                observer = Observer<WeldaDexItemInfo> {
                    downloadComp?.updateDownloadState(it)
                }
            }
            // A game missing from liveDataByGame gets no observer, and its download state is not
            // updated.
            observer?.let { o ->
                weldaDexViewModel.liveDataByGame[item]?.observe(viewLifecycleOwner, o)
            }
        }

        /**
         * Clearing observer and downloadComp makes the next bindDownload build fresh ones for
         * whatever game is bound then.
         */
        fun unbindDownload() {
            // Needs the old item to find the LiveData the observer was registered on, so boundItem
            // is kept for the next attach.
            val item = boundItem ?: return
            observer?.let { o ->
                weldaDexViewModel.liveDataByGame[item]?.removeObserver(o)
            }
			observer = null
            downloadComp = null
        }

        fun bindItem(item: Game) {
            // Compares by identity, so an equal but different Game instance still counts as new.
            // Rebinding the same instance only refreshes the views and leaves the download hookup
            // as it is.
            if (boundItem !== item) {
                unbindDownload()
                boundItem = item
                // An attached row is hooked up to the new item now; otherwise the next attach
                // does it.
                if (binding.root.isAttachedToWindow) bindDownload()
            }
            boundItem = item
            binding.ivGameBackground.setBackgroundResource(getBackgroundRes(item))
            binding.tvGameName.text = Game.getGameName(item)
            // The listener captures this call's item, so each rebind replaces it with one for the
            // current game.
            binding.root.setOnClickListener {
                itemClick(item)
            }
            // The long-click handler is set only when the enableGameInterface flag is off.
            if(!DebugConfig.enableGameInterface) {
                binding.root.setOnLongClickListener {
                    itemDebugLongClick(binding.root,item)
                    return@setOnLongClickListener true
                }
            }
        }
    }


}
