package gamedata

import model.BaseEntity

/**
 * The game asks to show the dialog offering an audience member to close the game; [id] names the
 * dialog.
 */
class AudienceCloseGameData : BaseEntity()
