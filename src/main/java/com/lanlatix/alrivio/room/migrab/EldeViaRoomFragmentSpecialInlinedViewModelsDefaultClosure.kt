/*
 * Wraps a fragment as a producer that returns that same fragment every time.
 */
package com.lanlatix.alrivio.room.migrab

import androidx.fragment.app.Fragment

class EldeViaRoomFragmentSpecialInlinedViewModelsDefaultClosure(val fragment: Fragment) : () -> Fragment by { fragment }
