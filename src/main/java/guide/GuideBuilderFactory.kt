/*
 * Starts guide construction: forActivity, forDialog or with creates a Builder tied to an activity
 * or a dialog. The Builder gathers pages and a cancel flag into a GuideController.GuideParams
 * through chained calls. build then hands those params to a new GuideController.
 */
package guide

import android.app.Activity
import android.app.Dialog

object GuideBuilderFactory {

    /** The factory itself, for callers that reach it as an instance. */
    val instance: GuideBuilderFactory
        get() = this

    fun forActivity(activity: Activity?): Builder {
        return Builder(activity)
    }

    fun forDialog(dialog: Dialog?): Builder {
        return Builder(dialog)
    }

    fun with(activity: Activity?): Builder = forActivity(activity)


    class Builder {
        constructor(activity: Activity?) {
            this.config.activity = activity
        }

        constructor(dialog: Dialog?) {
            this.config.dialog = dialog
        }


        // Property initializers run before either secondary constructor's body, so config already
        // exists when the activity or dialog is assigned.
        private val config = GuideController.GuideParams()

        fun addGuidePage(guidePage: GuidePage): Builder {
            this.config.pages.add(guidePage)
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.config.forceShow = cancelable
            return this
        }

        fun build(): GuideController {
            val appGuide = GuideController()
            appGuide.setParams(config)
            return appGuide
        }
    }

}
