// Stand-in for VAP's (com.tencent.qgame.animplayer) mix Resource: one image or text slot of a VAP video that
// the app fills in, named by its tag.
package com.tencent.qgame.animplayer.mix

import android.graphics.Bitmap

class Resource(val tag: String) {
    var bitmap: Bitmap? = null
}
