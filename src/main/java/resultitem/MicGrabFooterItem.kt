package resultitem

/**
 * The empty row after the players' results, which keeps the last one clear of the dialog's foot.
 */
object MicGrabFooterItem : MicGrabItem
