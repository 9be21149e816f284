/*
 * Treats two BriroNix entries as the same wish only when giftId, img and status all match.
 */
package app.brironix

import com.lanlatix.alrivio.module.operation.brironix.data.BriroNix

fun BriroNix.isSameWish(other: BriroNix) =
    this.giftId == other.giftId &&
            this.img == other.img &&
            this.status == other.status
