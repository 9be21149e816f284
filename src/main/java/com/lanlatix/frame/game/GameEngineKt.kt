package com.lanlatix.frame.game

/**
 * 获取游戏引擎
 */
val gameEngine: GameEngineObserver by lazy { GameEngine() }
