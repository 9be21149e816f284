/*
 * Declares no members of its own; all behaviour comes from EmitViewModel.
 */
package com.lanlatix.frame.deviceid.viewmodel

import com.lanlatix.frame.mvvm.viewmodel.EmitViewModel

class DeviceIdViewModel : EmitViewModel()
