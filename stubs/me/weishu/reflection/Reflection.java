// Stand-in for FreeReflection's Reflection (me.weishu:free_reflection). It lifts ART's hidden-API
// restrictions; the JVM has none, so unsealing does nothing and reports success (0).
package me.weishu.reflection;

import android.content.Context;

public class Reflection {
    private Reflection() {
    }

    public static int unseal(Context context) {
        return 0;
    }
}
