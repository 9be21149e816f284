/*
 * A closed set of emotion kinds, each tagged with a name.
 */
package app.emotion

sealed class EmotionKind(val name: String) {
    object EggKind : EmotionKind("egg")

    object RoseKind : EmotionKind("rose")
}
