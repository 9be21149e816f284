package com.lanlatix.alrivio.module.music

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelStoreOwner
import app.media.player.MusicPlayer
import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.alrivio.module.music.data.StopMusicReason

/**
 * 音乐服务
 */
interface IMusicService : ServiceProvider<IMusicService> {

    /**
     * 获取音乐控制器
     *
     * @param owner ViewModel 存储持有者
     */
    fun getMusicController(owner: ViewModelStoreOwner): MusicPlayer?

    /**
     * 清理资源
     */
    fun clear()

    /**
     * 停止音乐播放
     */
    fun stopMusic(reason: StopMusicReason)

    /**
     * 获取音乐对话框
     */
    fun getMusicDialog() : DialogFragment?
}
