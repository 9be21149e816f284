package guide

import android.app.Activity
import android.app.Dialog

object GuideBuilderFactory {

    fun forActivity(activity: Activity?): Builder {
        return Builder(activity)
    }

    fun forDialog(dialog: Dialog?): Builder {
        return Builder(dialog)
    }


    class Builder {
        constructor(activity: Activity?) {
            this.config.setActivity(activity)
        }

        constructor(dialog: Dialog?) {
            this.config.setDialog(dialog)
        }


        /**
         * Initialised before either constructor body runs, so setActivity or setDialog always has
         * a config to write to.
         */
        private val config = GuideController.GuideConfig()

        fun addGuidePage(guidePage: GuidePage): Builder {
            this.config.getPages().add(guidePage)
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            // The cancelable value is stored as the config's force-show flag unchanged.
            this.config.setForceShow(cancelable)
            return this
        }

        /**
         * Each build creates a new controller sharing this builder's config, so pages added
         * afterwards also reach it.
         */
        fun build(): GuideController {
            val appGuide = GuideController()
            appGuide.setParams(config)
            return appGuide
        }
    }

}
