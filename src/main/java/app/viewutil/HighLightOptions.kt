package app.viewutil

/**
 * What a highlight offers: the guide shown beside it, whether a tap on it clicks the view under
 * it, and whether the view under it gets touches at all.
 */
class HighLightOptions {
    private var relativeGuide: GuideTarget? = null
    private var clickable: Boolean = true
    private var interactive: Boolean = true

    fun setRelativeGuide(relativeGuide: GuideTarget?): HighLightOptions = apply { this.relativeGuide = relativeGuide }

    fun getRelativeGuide(): GuideTarget? = relativeGuide

    fun setClickable(clickable: Boolean): HighLightOptions = apply { this.clickable = clickable }

    fun isClickable(): Boolean = clickable

    fun setInteractive(interactive: Boolean): HighLightOptions = apply { this.interactive = interactive }

    fun isInteractive(): Boolean = interactive
}
