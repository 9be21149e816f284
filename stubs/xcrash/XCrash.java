// Stand-in for iQIYI xCrash. Its crash capture runs in the native library libxcrash, which does not exist
// on the JVM: init installs no handler and reports success, so no crash log is ever written and the
// callback is never called. The parameter builder keeps nothing; its methods are the ones the app calls.
package xcrash;

import android.content.Context;

public final class XCrash {
    private XCrash() {
    }

    public static synchronized int init(Context ctx, InitParameters params) {
        return 0;
    }

    public static class InitParameters {
        public InitParameters a() {
            return this;
        }

        public InitParameters b() {
            return this;
        }

        public InitParameters c(ICrashCallback callback) {
            return this;
        }

        public InitParameters d(boolean value) {
            return this;
        }

        public InitParameters e(int value) {
            return this;
        }

        public InitParameters f(String[] values) {
            return this;
        }

        public InitParameters g(boolean value) {
            return this;
        }

        public InitParameters h(int value) {
            return this;
        }

        public InitParameters i(int value) {
            return this;
        }
    }
}
