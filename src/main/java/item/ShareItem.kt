package item

import com.lanlatix.frame.share.data.ShareChannel

/**
 * One target of the bottom share sheet: a share channel, or the copy-link entry (no channel).
 */
data class ShareItem(val channel: ShareChannel?, val isCopyLink: Boolean = false)
