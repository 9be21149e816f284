/*
 * Declares a download repository contract: observing tracked task entries, reading the current
 * items, starting downloads whose results arrive as LiveData, plain file downloads and a
 * decoration LiveData.
 */
package profile.download

import androidx.lifecycle.LiveData
import app.roomenter.RoomUserEnterAttr
import com.lanlatix.frame.download.task.ResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.TrackedLiveData
import com.lanlatix.alrivio.effect.EffectSaveResource
import com.lanlatix.alrivio.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor

interface DownloadRepository {
    fun observeTasks(): TrackedLiveData<RoomUserEnterAttr>

    fun getItems(): List<RoomUserEnterAttr>

    /**
     * url is required but savePath may be null; each request chooses background mode, a
     * TaskPriority and a ResType, and the resulting resource is observed through the returned
     * LiveData.
     */
    fun startDownload(
        url: String,
        savePath: String?,
        fileType: Int,
        isBackground: Boolean,
        priority: TaskPriority,
        resType: ResType
    ): LiveData<EffectSaveResource>

    /**
     * 获取装饰
     */
    fun getDecorateLiveData(): LiveData<RoomGiftLevelUpSpeedUpDecor>

    /**
     * 下载文件
     */
    fun downloadFile(
        url: String,
        priority: TaskPriority,
        resType: ResType
    ): LiveData<String?>
}
