// Stand-in for HiddenApiBypass (org.lsposed.hiddenapibypass), called by its obfuscated name: `b` adds
// hidden-API exemptions for the given signature prefixes. The JVM has no hidden-API restrictions, so it does
// nothing and reports success.
package org.lsposed.hiddenapibypass;

public class l_2 {
    private l_2() {
    }

    public static boolean b(String... signaturePrefixes) {
        return true;
    }
}
