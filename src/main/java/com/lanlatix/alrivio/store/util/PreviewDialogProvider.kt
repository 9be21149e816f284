package com.lanlatix.alrivio.store.util

import android.os.Bundle
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.store.car.CarReviewDialog
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.frame.FrameReviewDialog
import com.lanlatix.alrivio.store.theme.ThemeReviewDialog
import preview.GoodsPreviewDialog

/**
 * The preview of a store good by its type, with the good as its argument; null for a type that has
 * none.
 */
object PreviewDialogProvider {
    fun get(info: StoreGoodsInfo): GoodsPreviewDialog? {
        val dialog: BaseDialogFragment = when (StoreGoodType.fromType(info.goodsType)) {
            StoreGoodType.CAR -> CarReviewDialog()
            StoreGoodType.FRAME -> FrameReviewDialog()
            StoreGoodType.THEME -> ThemeReviewDialog()
            else -> return null
        }
        dialog.arguments = Bundle().apply { putParcelable("extra_good_info", info) }
        return (dialog as GoodsPreviewDialog).also { it.goodsInfo = info }
    }
}
