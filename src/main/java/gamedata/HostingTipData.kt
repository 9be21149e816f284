package gamedata

import model.BaseEntity

/**
 * The game asks to show the tip that it plays for the user while they are away; [id] names the
 * dialog.
 */
class HostingTipData : BaseEntity()
