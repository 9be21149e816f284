// Stand-in for iQIYI xCrash's crash callback (see XCrash): called with the crash log's path and the
// emergency text once a crash has been written.
package xcrash;

public interface ICrashCallback {
    void onCrash(String logPath, String emergency) throws Exception;
}
