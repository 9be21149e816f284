package imageoptions

import com.facebook.drawee.drawable.ScalingUtils

/**
 * How the room's full-screen pictures are scaled into their views.
 */
object ImageDisplayOptions {
    object ScaleType2 {
        /**
         * A room background fills the screen, cropped evenly on the overflowing sides.
         */
        val ROOM_BACKGROUND: ScalingUtils.ScaleType = ScalingUtils.ScaleType.CENTER_CROP

        val WEDDING_BACKGROUND: ScalingUtils.ScaleType = ScalingUtils.ScaleType.CENTER_CROP

        /**
         * A previewed picture is shown whole, centred.
         */
        val NETWORK_PREVIEW: ScalingUtils.ScaleType = ScalingUtils.ScaleType.FIT_CENTER

        val ZOOMABLE_PREVIEW: ScalingUtils.ScaleType = ScalingUtils.ScaleType.FIT_CENTER
    }
}
