/*
 * Share list entry for one user, holding identity and avatar url plus mutable selection, disabled
 * and online flags.
 */
package share.item

import com.lanlatix.alrivio.module.profile.data.GoodIdInfo
import com.lanlatix.alrivio.module.profile.data.StrGoodIdInfo

data class ShareUserItemData(
    val uid: Long,
    val name: String,
    val url: String,
    val sid: Long? = null,
    val goodIdInfo: GoodIdInfo? = null,
    var isSelected: Boolean = false,
    var isDisabled: Boolean = false,
    var strGoodIdInfo: StrGoodIdInfo? = null,
    var online: Boolean? = false,
) : ShareItem {

    /**
     * Compares only uid, name, url, isSelected and online. Differences in sid, goodIdInfo,
     * strGoodIdInfo or isDisabled are ignored, so toggling isDisabled alone still reports the same
     * item.
     */
    override fun isSameItem(newItem: ShareItem): Boolean {
        return newItem is ShareUserItemData
            && this.uid == newItem.uid
            && this.name == newItem.name
            && this.url == newItem.url
            && this.isSelected == newItem.isSelected
            && this.online == newItem.online
    }
}
