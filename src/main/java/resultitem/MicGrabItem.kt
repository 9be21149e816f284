package resultitem

/**
 * A row of the grab-mic game's result list.
 */
interface MicGrabItem
