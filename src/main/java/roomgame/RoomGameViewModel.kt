package roomgame

/**
 * View model of the room games, handed out by RoomModule.getRoomGameViewModel.
 */
interface RoomGameViewModel
