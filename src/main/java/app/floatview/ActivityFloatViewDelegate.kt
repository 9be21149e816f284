/*
 * Passes float-view add, remove and layout calls straight to base, and runs each lifecycle
 * callback on the superclass and then on base. Resume and pause are filtered so base sees one
 * activity at a time, held in topActivity.
 */
package app.floatview

import android.app.Activity
import android.view.WindowManager
import com.lanlatix.alrivio.commonui.widget.floatview.WindowModeProxy
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView

/**
 * 内部维护代理页面的生命周期。
 */
class ActivityFloatViewDelegate(var base: WindowModeProxy) : WindowModeProxy() {
    /**
     * Activity whose resume reached base; it is null until one resumes and null again once that
     * activity pauses.
     */
    var topActivity: Activity? = null
    /**
     * Holds the toString() keys of activities resumed while topActivity was held; a repeated
     * resume adds a second entry.
     */
    var pendingActivities = ArrayList<String>()

    override fun addView2(view: BaseFloatView) {
        base.addView2(view)
    }

    override fun removeView(view: BaseFloatView, reason: String) {
        base.removeView(view, reason)
    }


    override fun updateViewLayout(view: BaseFloatView, params: WindowManager.LayoutParams) {
        base.updateViewLayout(view, params)
    }

    override fun onActivityChanged(activity: Activity) {
        super.onActivityChanged(activity)
        base.onActivityChanged(activity)
    }

    override fun onActivityCreated(activity: Activity) {
        super.onActivityCreated(activity)
        base.onActivityCreated(activity)
    }

    override fun onEnterBackground() {
        super.onEnterBackground()
        base.onEnterBackground()
    }

    override fun onEnterForeground() {
        super.onEnterForeground()
        base.onEnterForeground()
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        // A pause from a non-top activity only drops its entry; base never saw its resume, so it
        // does not see the pause either.
        if(topActivity !=null && topActivity != activity){
            pendingActivities.remove(activity.toString())
            return
        }
        // Clearing pending here means a later pause of a still-resumed pending activity finds
        // topActivity null and is forwarded to base by the else branch.
        if(topActivity ==activity){
            topActivity = null
            pendingActivities.clear()
            base.onActivityPaused(activity)
        }else{
            base.onActivityPaused(activity)
        }

    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        // For example, when A resumes it becomes top and base is told; if B resumes before A
        // pauses, only "B" is stored in pendingActivities.
        if(topActivity ==null){
            topActivity = activity
            base.onActivityResumed(activity)
        }else{//添加一个activity在恢复列表中
            pendingActivities.add(activity.toString())
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity) {
        super.onActivitySaveInstanceState(activity)
        base.onActivitySaveInstanceState(activity)
    }

    override fun onScreenOff() {
        super.onScreenOff()
        base.onScreenOff()
    }

    override fun onScreenOn() {
        super.onScreenOn()
        base.onScreenOn()
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        base.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        base.onActivityStopped(activity)
    }
}
