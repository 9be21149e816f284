/*
 * Sealed parent of the payloads for game-to-native operations; every subtype is Parcelable.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcelable

sealed class GameToNativeOpData : Parcelable
