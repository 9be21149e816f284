/*
 * Binds equipped-medal items into a list, showing each medal's image, enlarging the item when it
 * is alone, reporting its laid-out bounds with a two-digit tag through the location callback, and
 * opening the medal type detail route on click. The MedalViewModel is fetched from the attached
 * activity on the first bind and then shared by every holder this binder serves. On attach, a
 * holder observes its drag-enable flag from that view model, and on detach its per-holder state is
 * removed. If no bind has set the view model yet, attaching observes nothing.
 */
package com.lanlatix.alrivio.medal.viewbinder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.medal.data.MedalData
import com.lanlatix.alrivio.medal.view.setMedalUrl
import com.lanlatix.alrivio.medal.viewmodel.MedalViewModel
import qv.LocationCallback
import sb.MedalItemBinding
import medalitem.EquippedMedalItem
import y0.getAttachActivity
import viewutil.hide
import viewutil.show
import java.util.Locale

class MyEquippedMedalItemViewBinder constructor(private val onItemLocation: LocationCallback<Int, Int, Int, Int, String, Unit>) : BaseItemBinder<EquippedMedalItem, BaseViewHolder<MedalItemBinding>>() {

    /**
     * Stays null until a bind finds a ComponentActivity, and every holder bound afterwards uses
     * this one instance.
     */
    private var medalViewModel: MedalViewModel? = null

    override fun onViewAttachedToWindow(holder: BaseViewHolder<MedalItemBinding>) {
        super.onViewAttachedToWindow(holder)
        // The observer is tied to the activity's lifecycle rather than the holder's, so nothing is
        // observed when the view is not attached to a ComponentActivity.
        val activity = holder.itemView.getAttachActivity() as? ComponentActivity ?: return
        medalViewModel?.getHolderEnableLiveData(holder)?.observe(activity) { enable ->
            if (enable) {
                holder.binding.ivDrag.show()
            } else {
                holder.binding.ivDrag.hide()
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<MedalItemBinding>) {
        super.onViewDetachedFromWindow(holder)
        // Both per-holder entries are removed so the view model keeps no state for views that have
        // left the window.
        medalViewModel?.removeHolderEnableState(holder)
        medalViewModel?.removeHolderState(holder)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<MedalItemBinding>, item: EquippedMedalItem) {
        ensureViewModel(holder)
        // A single equipped medal is shown enlarged
        if ((holder.bindingAdapter?.itemCount ?: 0) <= 1) {
            holder.binding.root.scaleX = 1.6f
            holder.binding.root.scaleY = 1.46f
        } else {
            // The reset is needed because a recycled holder may still carry the 1.6/1.46 scale
            // from an earlier bind.
            holder.binding.root.scaleX = 1.0f
            holder.binding.root.scaleY = 1.0f
        }
        holder.binding.root.setOnClickListener {
            onItemClick(holder, item, it)
        }
        val mv = holder.binding.vMedalView
        mv.setMedalUrl(item.medalData.url, item.medalData.dynamicUrl)
        // Bounds are read in a posted task rather than during binding, when they may not yet
        // reflect this item's placement.
        holder.itemView.post { reportItemLocation(holder) }
    }

    private fun reportItemLocation(holder: BaseViewHolder<MedalItemBinding>) {
        val left = holder.itemView.left
        val top = holder.itemView.top
        val right = holder.itemView.right
        val bottom = holder.itemView.bottom
        // The tag is the 1-based layout position padded to two digits, so position 0 gives "01"
        // and position 11 gives "12", and Locale.US keeps the digits ASCII.
        val tagId = String.format(Locale.US, "%02d", holder.layoutPosition + 1)
        onItemLocation.invoke(left, top, right, bottom, tagId)
    }

    private fun onItemClick(holder: BaseViewHolder<MedalItemBinding>, item: EquippedMedalItem, view: View) {
        val context = holder.itemView.getAttachActivity()
        openMedalDetail(context, item.medalData)
    }

    private fun openMedalDetail(context: Context?, data: MedalData) {
        // Without an attached activity the click does nothing.
        if (context == null) return
        val medalList = ArrayList<MedalData>()
        // Copies the view model's medals of the same type, and the list stays empty if the view
        // model is unset or returns null.
        medalViewModel?.getMedalData(data.type)?.forEach {
            medalList.add(it)
        }
        Router.build(context, "/medal_type_detail")
            .withLong("extra_medal_type", data.type)
            .withLong("extra_medal_selected", data.medalId)
            .withSerializable("extra_medal_list", medalList)
            .start()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<MedalItemBinding> {
        val binding = MedalItemBinding.inflate(inflater, parent, false)
        return BaseViewHolder(binding)
    }

    private fun ensureViewModel(holder: BaseViewHolder<MedalItemBinding>) {
        if (medalViewModel != null) return
        val activity = holder.itemView.getAttachActivity() as? ComponentActivity ?: return

        // Scoped to the activity, so any code asking that activity for MedalViewModel gets this
        // same instance.
        medalViewModel = ViewModelProvider(activity).get(MedalViewModel::class.java)
    }

    companion object
}
