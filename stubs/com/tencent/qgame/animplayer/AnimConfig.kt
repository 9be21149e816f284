// Stand-in for VAP's (com.tencent.qgame.animplayer) AnimConfig: the layout of a VAP video, read from the file
// before playback. Playback never starts here, so none is ever read.
package com.tencent.qgame.animplayer

class AnimConfig
