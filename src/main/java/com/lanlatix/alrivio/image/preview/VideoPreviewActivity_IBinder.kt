/*
 * Fills a VideoPreviewActivity's video list, start index and owner uid from its launch intent.
 * Each field keeps its current value when the intent is null.
 */
package com.lanlatix.alrivio.image.preview

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.image.data.VideoItem

class VideoPreviewActivity_IBinder : ArgumentBinder {
	override fun bind(target: Any) {
		target as VideoPreviewActivity
		// If the extra is missing or not an ArrayList, the as? cast gives null, and the activity
		// then shows an empty pager.
		target.videoList = if (target.intent == null) target.videoList else target.intent.getSerializableExtra("key_video_list") as? java.util.ArrayList<VideoItem>
		target.currentIndex = if (target.intent == null) target.currentIndex else target.intent.getIntExtra("key_current_index", target.intent.getStringExtra("key_current_index")?.toInt() ?: (target.currentIndex))
		// A Long extra is used first; otherwise a String extra such as "42" is parsed to 42L.
		// Non-numeric text throws NumberFormatException.
		target.ownerUid = if (target.intent == null) target.ownerUid else target.intent.getLongExtra("key_owner_uid", target.intent.getStringExtra("key_owner_uid")?.toLong() ?: (target.ownerUid))
	}
}
