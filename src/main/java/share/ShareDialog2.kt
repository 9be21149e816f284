package share

import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.share.ShareCallback

/**
 * Desc: 分享弹窗
 */
interface ShareDialog2 {

    /**
     * 显示弹窗
     */
    fun showDialog(fm: FragmentManager)

    /**
     * 设置分享回调
     */
    fun setShareCallBack(callBack: ShareCallback?)
}
