package app.ludo2

/**
 * View model of a ludo game, handed out by LudoModule.obtainLudoViewModel.
 */
interface LudoGameController
