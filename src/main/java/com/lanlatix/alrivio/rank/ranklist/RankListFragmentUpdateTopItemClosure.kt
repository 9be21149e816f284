package com.lanlatix.alrivio.rank.ranklist

import android.widget.TextView
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.alrivio.profile.data.UserInfo
import rankdata.CoupleMember

/**
 * Applies fetched user info to a top-ranked entry: on a uid match it caches the info on the
 * captured member and has the fragment refresh the given avatar and nickname views; info for
 * another uid is ignored.
 */
internal class RankListFragmentUpdateTopItemClosure(
    private val item: CoupleMember,
    private val fragment: RankListFragment,
    private val ivAvatar: NetworkImageView,
    private val tvNickname: TextView
) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        if (userInfo.uid == item.getUid()) {
            item.setUserInfo(userInfo)
            fragment.updateItemUserInfo(userInfo, ivAvatar, tvNickname)
        }
    }
}
