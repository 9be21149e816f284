/*
 * Callback for plugin events carrying a scope, a command number and a Bundle.
 */
package com.tencent.tcmediax.api;

import android.os.Bundle;

public interface IPluginEventCallback {
    void onPluginEvent(String cmdScope, int cmd, Bundle data);
}
