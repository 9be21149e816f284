// Stand-in for the Turing anti-fraud SDK (com.obdarel.sdk.pri_mini, obfuscated names kept as the callers use
// them): the channel callback the SDK reads its channel name and two optional values from.
package com.obdarel.sdk.pri_mini

interface y0_2 {
    fun a(): String

    fun b(): String?

    fun c(): String?
}
