// Stand-in for HiddenApiBypass (org.lsposed.hiddenapibypass): `addHiddenApiExemptions` adds hidden-API
// exemptions for the given signature prefixes. The JVM has no hidden-API restrictions, so it does nothing
// and reports success.
package org.lsposed.hiddenapibypass;

public class HiddenApiBypass {
    private HiddenApiBypass() {
    }

    public static boolean addHiddenApiExemptions(String... signaturePrefixes) {
        return true;
    }
}
