package guidebase

import android.app.Activity
import android.app.Dialog
import event.EventTracker
import guide.GuideController
import guide.GuideStore
import java.lang.ref.WeakReference

/**
 * A first-use guide that shows when its event ([getGuideType]) is sent through [EventTracker],
 * over the activity or dialog it is attached to; unless repeatable, it shows once.
 */
abstract class BaseGuide : EventTracker.EventListener {

    private var activityRef: WeakReference<Activity>? = null
    private var dialogRef: WeakReference<Dialog>? = null
    private var controller: GuideController? = null

    /**
     * The event that shows this guide; its shown state is kept under the same key.
     */
    abstract fun getGuideType(): String

    abstract fun createGuide(): GuideController

    open fun isRepeatable(): Boolean = false

    val dialog: Dialog?
        get() = dialogRef?.get()

    fun getActivity(): Activity? = activityRef?.get() ?: dialog?.ownerActivity

    fun attach(activity: Activity?) {
        activityRef = activity?.let { WeakReference(it) }
        EventTracker.register(getGuideType(), this)
    }

    fun attach(dialog: Dialog?) {
        dialogRef = dialog?.let { WeakReference(it) }
        EventTracker.register(getGuideType(), this)
    }

    /**
     * Stops waiting for the event and takes down a guide still showing.
     */
    fun detach() {
        EventTracker.unregister(getGuideType(), this)
        controller?.hideLayout()
        controller = null
        activityRef = null
        dialogRef = null
    }

    override fun onEvent(event: String) {
        if (controller?.isShowing == true) return
        if (!isRepeatable() && GuideStore.isShown(getGuideType())) return
        if (getActivity() == null && dialog == null) return
        val guide = createGuide()
        controller = guide
        guide.show()
        if (guide.isShowing) GuideStore.markShown(getGuideType())
    }
}
