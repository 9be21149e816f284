package guidebase

import guide.GuideController

/**
 * A [BaseGuide] named by its id, whose guide blocks or passes the taps outside its highlights as
 * [isOutsideTouchable] says.
 */
abstract class AppLifecycleListener : BaseGuide() {

    abstract fun getGuideId(): String

    abstract fun buildGuide(): GuideController

    open fun isOutsideTouchable(): Boolean = false

    final override fun getGuideType(): String = getGuideId()

    final override fun createGuide(): GuideController =
        buildGuide().apply { setOutsideTouchable(isOutsideTouchable()) }
}
