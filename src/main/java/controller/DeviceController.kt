package controller

import room.callback.MicControl
import roomstate.VoiceStateListener

/**
 * The local device in the room: mic and speaker, muting users.
 */
interface DeviceController<L : VoiceStateListener> : MicControl<L>
