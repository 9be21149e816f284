package com.lanlatix.alrivio.store.util

import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.frame.FrameReviewDialog
import com.lanlatix.alrivio.store.theme.ThemeReviewDialog
import preview.GoodsPreviewDialog

/**
 * The preview of a store good by its type; null for a type that has none.
 */
object PreviewDialogProvider {
    fun get(info: StoreGoodsInfo): GoodsPreviewDialog? {
        val dialog: GoodsPreviewDialog = when (StoreGoodType.fromType(info.goodsType)) {
            StoreGoodType.FRAME -> FrameReviewDialog()
            StoreGoodType.THEME -> ThemeReviewDialog()
            else -> return null
        }
        dialog.goodsInfo = info
        return dialog
    }
}
