// Stand-in for an internal class of iQIYI xCrash (see XCrash): CrashCollector hands it each crash log
// once the log is parsed. The native crash tool is not rebuilt; nothing is done with the file here.
package xcrash;

public final class i_2 {
    private i_2() {
    }

    public static void b(String logPath) {
    }
}
