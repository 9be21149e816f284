package com.lanlatix.alrivio.room.gift.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.OverlapAvatarsBinding

class OverlapAvatarsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the avatar views become children of this layout.
     */
    val binding = OverlapAvatarsBinding.inflate(LayoutInflater.from(context), this, true)

    //Shows at most the first three avatars of the list
    fun setAvatarUrls(avatarUrlList: List<String>) {
        // Each slot is shown only when the list has that index, otherwise it is hidden, and
        // extra URLs past the third are ignored.
        if (avatarUrlList.isNotEmpty()) {
            binding.avatar1.visibility = View.VISIBLE
            binding.avatar1.setImageUrl(avatarUrlList[0])
        } else {
            binding.avatar1.visibility = View.GONE
        }
        // For example, a list of two URLs fills avatar1 and avatar2 and hides avatar3.
        if (avatarUrlList.size > 1) {
            binding.avatar2.visibility = View.VISIBLE
            binding.avatar2.setImageUrl(avatarUrlList[1])
        } else {
            binding.avatar2.visibility = View.GONE
        }
        if (avatarUrlList.size > 2) {
            binding.avatar3.visibility = View.VISIBLE
            binding.avatar3.setImageUrl(avatarUrlList[2])
        } else {
            binding.avatar3.visibility = View.GONE
        }
    }
}
