/*
 * A singleton factory producer; each invocation builds a fresh ImageProgressViewModelFactory
 * through its no-argument constructor reference.
 */
package com.lanlatix.alrivio.room.chat.view

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.imageselect.viewmodel.ImageProgressViewModelFactory

internal object ChatInputDialogImageProgressViewModelClosure2 : () -> ViewModelProvider.Factory by ::ImageProgressViewModelFactory
