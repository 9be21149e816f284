/*
 * Lays out a moment's photo URLs as a RecyclerView grid whose shape depends on the count. One
 * photo goes in a single column at the inflated width, four go in a 2x2 grid, and any other count
 * goes in three columns. setPhotoInfo copies the list and rebuilds the layout manager, decoration,
 * binder and items. A photo tap opens an image preview over the whole list at that position.
 */
package com.lanlatix.alrivio.moment.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.moment.adapter.MomentPhotoBinder
import app.decor.GridSpacingItemDecoration
import databinding.MomentNinePhotoBinding
import density.DensityUtils
import viewutil.ViewVisibilityUtils
import media.openImagePreview

class MomentNinePhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), MomentPhotoBinder.OnPhotoClickListener {

    private val photoUrls = arrayListOf<String>()
    private val photoAdapter by lazy { MultiTypeListAdapter<String>() }
    var binding = MomentNinePhotoBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Width taken from the inflated layout params and kept, because the four-photo branch and the
     * other-count branch overwrite that width.
     */
    private val singleColumnWidth = binding.recyclerView.layoutParams.width
    private val spacing = DensityUtils.dpToPx(8)
    /**
     * Both decorations are created once so that refreshPhotoGrid can remove them by identity
     * before adding one again.
     */
    private val twoColumnDecoration = GridSpacingItemDecoration(2, spacing, spacing, false)
    private val threeColumnDecoration = GridSpacingItemDecoration(3, spacing, spacing, false)

    fun setPhotoInfo(list: List<String>?) {
        // A null or empty list leaves photoUrls empty; size 0 then falls into the three-column
        // branch with no items.
        photoUrls.clear()
        if (!list.isNullOrEmpty()) {
            photoUrls.addAll(list)
        }
        refreshPhotoGrid()
    }

    private fun refreshPhotoGrid() {
        // 移除之前的装饰项
        binding.recyclerView.removeItemDecoration(twoColumnDecoration)
        binding.recyclerView.removeItemDecoration(threeColumnDecoration)

        val layoutManager: LinearLayoutManager
        // Example: 4 photos give a 2-column grid, while 5 or 9 photos give 3 columns.
        when (photoUrls.size) {
            1 -> {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // The single-photo case uses the width the view was inflated with.
                binding.recyclerView.layoutParams.width = singleColumnWidth
                // MomentPhotoBinder receives the column count and this view as its click listener.
                photoAdapter.register(String::class.java, MomentPhotoBinder(1, this))
            }
            4 -> {
                photoAdapter.register(String::class.java, MomentPhotoBinder(2, this))
                layoutManager = GridLayoutManager(context, 2)
                binding.recyclerView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.recyclerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.recyclerView.addItemDecoration(twoColumnDecoration)
            }
            else -> {
                photoAdapter.register(String::class.java, MomentPhotoBinder(3, this))
                binding.recyclerView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.recyclerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutManager = GridLayoutManager(context, 3)
                binding.recyclerView.addItemDecoration(threeColumnDecoration)
            }
        }

        // A null item animator turns off RecyclerView's item animations when new items are
        // submitted.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = photoAdapter
        photoAdapter.submitItems(photoUrls)
    }


    override fun onPhotoClick(position: Int) {
        // Nothing opens if no activity is found for this view; position indexes into photoUrls.
        ViewVisibilityUtils.getActivity(this@MomentNinePhotoView)?.run {
            openImagePreview(this, photoUrls, position, 0L)
        }
    }
}
