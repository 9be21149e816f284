/*
 * Sorts dynamic entities by type into an image lookup and a text lookup, both keyed by entity key,
 * and wraps them in an IFetchResource for the animation player. The player looks up each resource
 * by its tag. Texts are returned straight from the entity value, and images are loaded as bitmaps
 * through the image service. A tag with no match gets null. Bitmaps are recycled when the player
 * releases its resources.
 */
package com.lanlatix.alrivio.module.gift.data

import android.graphics.Bitmap
import com.lanlatix.frame.image.getImageService
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource

// Serves the animation's dynamic images and texts, looked up by resource tag.
fun List<GiftDynamicEntity>.buildFetchResource(): IFetchResource? {
    // An empty list gives no fetcher at all, not one that answers null.
    if (isEmpty()) return null

    val map = HashMap<String, GiftDynamicEntity>()
    val textMap = HashMap<String, GiftDynamicEntity>()
    forEach {
        when (DynamicEntityType.findByType(it.type)) {
            // If a key repeats, the later entry overwrites the earlier one.
            DynamicEntityType.PictureUrl -> map[it.key] = it
            DynamicEntityType.Text -> textMap[it.key] = it
            else -> Unit
        }
    }

    return object : IFetchResource {

        override fun fetchText(resource: Resource, result: (String?) -> Unit) {
            val entity = textMap[resource.tag]
            if (entity == null) {
                result(null)
            } else {
                result(entity.value)
            }
        }

        override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
            val entity = map[resource.tag]
            if (entity == null) {
                result(null)
            } else {
                // When sizePx is null, the image is loaded at 150 pixels.
                result(
                    getImageService().loadBitmap(
                        entity.value,
                        entity.sizePx ?: 150,
                        true
                    ))
            }
        }

        override fun releaseResource(resources: List<Resource>) {
            resources.forEach {
                it.bitmap?.recycle()
            }
        }
    }
}
