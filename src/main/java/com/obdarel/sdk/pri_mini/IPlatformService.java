/*
 * Contract for a service that is initialized with a Context and reports PlatformInfo for one.
 */
package com.obdarel.sdk.pri_mini;

import android.content.Context;

public interface IPlatformService {
    void init(Context context);

    PlatformInfo getInfo(Context context);
}
