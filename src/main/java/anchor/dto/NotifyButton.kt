package anchor.dto

/**
 * The optional button of a common global room broadcast: its word, what a tap does (see
 * AnchorMsgBtnAction) with the deeplink it opens, and its colours as JSON colour configs.
 */
class NotifyButton {
    var text: String = ""

    var action: Int = 0

    var deeplink: String = ""

    var textGradientJson: String = ""

    var backgroundColorJson: String = ""
}
