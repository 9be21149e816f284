package preview

import androidx.fragment.app.FragmentManager
import com.lanlatix.alrivio.store.data.StoreGoodsInfo

/**
 * A store good's preview: the good it shows, and how it is opened.
 */
interface GoodsPreviewDialog {
    var goodsInfo: StoreGoodsInfo?

    fun startPreview(fragmentManager: FragmentManager)
}
