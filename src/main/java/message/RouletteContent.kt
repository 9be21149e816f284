package message

/**
 * A roulette game's line in the chat.
 */
class RouletteContent : MessageContent()
