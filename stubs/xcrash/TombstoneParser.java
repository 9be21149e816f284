// Stand-in for iQIYI xCrash's crash log parser (see XCrash): reads the "name: value" lines at the head of
// a crash log, up to the first blank line, and adds the emergency text when there is one.
package xcrash;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class TombstoneParser {
    private TombstoneParser() {
    }

    public static Map<String, String> parse(String logPath, String emergency) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (logPath != null) {
            try (BufferedReader reader = new BufferedReader(new FileReader(logPath))) {
                String line;
                while ((line = reader.readLine()) != null && !line.isEmpty()) {
                    int colon = line.indexOf(": ");
                    if (colon > 0) {
                        map.put(line.substring(0, colon).trim(), line.substring(colon + 2).trim());
                    }
                }
            }
        }
        if (emergency != null) {
            map.put("emergency", emergency);
        }
        return map;
    }
}
