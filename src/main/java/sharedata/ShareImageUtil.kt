package sharedata

import com.lanlatix.frame.share.ShareManager

/**
 * Images of shared links.
 */
object ShareImageUtil {

    /**
     * The preview image of a link that brings none of its own: the share config's meta image.
     */
    fun defaultIcon(): String = ShareManager.config.getMetaImageUrl()
}
