/*
 * Copies the image list, start index and owner uid from the intent extras onto an
 * ImagePreviewActivity. Current values are kept when there is no intent.
 */
package com.lanlatix.alrivio.image.preview

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class ImagePreviewActivity_IBinder : ArgumentBinder {
	override fun bind(target: Any) {
		target as ImagePreviewActivity
		target.imageUris = if (target.intent == null) target.imageUris else target.intent.getStringArrayListExtra("key_image_uri_list")
		// An Int extra wins; otherwise a String extra is parsed, so "3" gives 3. A non-numeric
		// string throws NumberFormatException.
		target.currentIndex = if (target.intent == null) target.currentIndex else target.intent.getIntExtra("key_current_index", target.intent.getStringExtra("key_current_index")?.toInt() ?: (target.currentIndex))
		target.ownerUid = if (target.intent == null) target.ownerUid else target.intent.getLongExtra("key_owner_uid", target.intent.getStringExtra("key_owner_uid")?.toLong() ?: (target.ownerUid))
	}
}
