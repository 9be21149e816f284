package module

import com.lanlatix.alrivio.module.couple.CoupleModule

/**
 * App-wide reactions to events of the feature modules.
 */
object AppModule {
    /** A couple level-up changes what the couple module keeps, so it reloads the couple. */
    fun onCoupleLevelUp() {
        CoupleModule.refreshCouple()
    }
}
