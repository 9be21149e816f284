/*
 * Stand-in for the app's own server (see AppServer): what it keeps between requests - accounts,
 * tokens, profiles, follows and each number's last SMS - in memory, saved as JSON to a file so that
 * a later run meets the users that earlier runs created.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class ServerState {

    static final class Account {
        long uid;
        /** The full number as the app sends it, or empty for a third-party account. */
        String phone = "";
        String countryCode = "";
        String password = "";
        /** "fb" or "google" with the third party's token, for accounts made by thirdLogin. */
        String thirdKey = "";
        String token = "";
        String refreshToken = "";
        /** The profile, in the app's UserInfo JSON. */
        JsonObject user = new JsonObject();
        Set<Long> following = new LinkedHashSet<>();
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    long nextUid = 100001;
    Map<Long, Account> accounts = new LinkedHashMap<>();
    /** Verification codes waiting to be used, by full number. */
    Map<String, String> codes = new LinkedHashMap<>();
    /** Each number's last SMS. */
    Map<String, String> sms = new LinkedHashMap<>();

    static ServerState load(File file) {
        if (file == null || !file.isFile()) return new ServerState();
        try {
            return GSON.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), ServerState.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read server state " + file, e);
        }
    }

    void save(File file) {
        try {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) dir.mkdirs();
            Files.write(file.toPath(), GSON.toJson(this).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot write server state " + file, e);
        }
    }

    void replaceWith(ServerState other) {
        nextUid = other.nextUid;
        accounts = other.accounts;
        codes = other.codes;
        sms = other.sms;
    }

    Account byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (Account a : accounts.values()) if (token.equals(a.token)) return a;
        return null;
    }

    Account byPhone(String phone) {
        for (Account a : accounts.values()) if (!phone.isEmpty() && phone.equals(a.phone)) return a;
        return null;
    }

    Account byThirdKey(String key) {
        for (Account a : accounts.values()) if (key.equals(a.thirdKey)) return a;
        return null;
    }
}
