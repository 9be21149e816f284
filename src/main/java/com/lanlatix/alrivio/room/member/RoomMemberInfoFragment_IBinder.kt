/*
 * Copies the fragment's arguments into uid, micIndex and source, and keeps each current value when
 * the fragment has no arguments.
 */
package com.lanlatix.alrivio.room.member

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.room.data.MemberInfoDialogSource
import com.lanlatix.alrivio.room.sdk.data.MicIndex

public class RoomMemberInfoFragment_IBinder : ArgumentBinder {
	public override fun bind(target: Any) {
		val t = target as RoomMemberInfoFragment
		if (t.arguments == null) {
			t.uid = t.uid
		}
		else {
			// The default is evaluated before getLong runs, so a non-numeric String value makes
			// toLong throw.
			t.uid = t.arguments?.getLong("extra_uid", (t.arguments?.getString("extra_uid")?.toLong() ?: t.uid ?: 0L)) ?: 0L
		}
		t.micIndex = if (t.arguments == null) {
					t.micIndex
				}
				else {
					// A missing key or a value of another type yields null through as?.
					t.arguments?.getSerializable("extra_mic_seat_index") as? MicIndex
				}
		t.source = if (t.arguments == null) {
					t.source
				}
				else {
					t.arguments?.getSerializable("extra_source") as? MemberInfoDialogSource
				}
	}
}
