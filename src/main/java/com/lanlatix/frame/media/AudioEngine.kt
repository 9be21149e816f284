/*
 * Joins channel, music and sound-effect control into one engine type.
 */
package com.lanlatix.frame.media

interface AudioEngine : AudioEngineExtensions, MusicPlayer, SoundEffectPlayer
