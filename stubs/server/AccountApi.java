/*
 * Stand-in for the app's own server (see AppServer): the account requests - phone verification
 * codes, registration and login by code or password, passwords, third-party login, tokens - and the
 * country list, served from the accounts in ServerState.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.security.SecureRandom;

final class AccountApi {

    static final int NOT_REGISTER = 503;
    static final int INVALID_PARAM = 506;
    static final int INVALID_VERIFY_CODE = 920;
    static final int PASSWORD_ERROR = 922;

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(AppServer server) {
        ServerState state = server.state;
        JsonArray countries = JsonParser.parseReader(AppServer.dataFile("countries.json")).getAsJsonArray();

        server.http("country/list", req -> countries);

        server.http("account/checkPhoneRegistered", req -> {
            if (state.byPhone(req.str("phone")) == null) throw new AppServer.Refusal(NOT_REGISTER, "This number is not registered");
            return null;
        });

        server.http("account/getVerifyCode", req -> {
            String phone = req.str("phone");
            if (phone.replaceAll("\\D", "").length() < 6) throw new AppServer.Refusal(INVALID_PARAM, "Invalid phone number");
            String code = String.format("%04d", RANDOM.nextInt(10_000));
            state.codes.put(phone, code);
            server.sendSms(phone, "Your verification code is " + code + ". It is valid for 10 minutes.");
            return null;
        });

        server.http("account/checkVerifyCode", req -> {
            checkCode(state, req.str("phone"), req.str("verifyCode"), false);
            return null;
        });

        server.http("account/phoneRegister", req -> {
            String phone = req.str("phone");
            checkCode(state, phone, req.str("verifyCode"), true);
            ServerState.Account account = state.byPhone(phone);
            boolean created = account == null;
            if (created) {
                account = newAccount(state, req.str("countryCode"));
                account.phone = phone;
                account.countryCode = req.str("countryCode");
                account.user.addProperty("name", "User" + last4(phone));
            }
            return login(account, created);
        });

        server.http("account/phoneLogin", req -> {
            ServerState.Account account = state.byPhone(req.str("phone"));
            if (account == null) throw new AppServer.Refusal(NOT_REGISTER, "This number is not registered");
            if (account.password.isEmpty() || !account.password.equals(req.str("password"))) {
                throw new AppServer.Refusal(PASSWORD_ERROR, "Incorrect password");
            }
            return login(account, false);
        });

        server.http("account/setPassword", req -> {
            ServerState.Account me = req.me();
            if (!me.phone.equals(req.str("phone"))) throw new AppServer.Refusal(INVALID_PARAM, "The number is not this account's");
            me.password = checkedPassword(req.str("password"));
            return null;
        });

        server.http("account/updatePassword", req -> {
            ServerState.Account me = req.me();
            if (!me.password.equals(req.str("oldPassword"))) throw new AppServer.Refusal(PASSWORD_ERROR, "Incorrect password");
            me.password = checkedPassword(req.str("password"));
            return null;
        });

        server.http("account/checkPassword", req -> {
            if (!req.me().password.equals(req.str("password"))) throw new AppServer.Refusal(PASSWORD_ERROR, "Incorrect password");
            return null;
        });

        server.http("account/getBindPhone", req -> req.me().phone);

        server.http("account/bindPhone", req -> {
            ServerState.Account me = req.me();
            String phone = req.str("phone");
            checkCode(state, phone, req.str("verifyCode"), true);
            ServerState.Account other = state.byPhone(phone);
            if (other != null && other != me) throw new AppServer.Refusal(INVALID_PARAM, "This number is bound to another account");
            me.phone = phone;
            if (!req.str("password").isEmpty()) me.password = checkedPassword(req.str("password"));
            return null;
        });

        server.http("account/thirdLogin", req -> {
            String type = req.str("type");
            String token = req.str("token");
            if (token.isEmpty()) throw new AppServer.Refusal(INVALID_PARAM, "Sign-in failed, please try again");
            String key = type + ":" + token;
            ServerState.Account account = state.byThirdKey(key);
            boolean created = account == null;
            if (created) {
                account = newAccount(state, "");
                account.thirdKey = key;
                account.user.addProperty("name", "User" + account.uid);
            }
            return login(account, created);
        });

        server.http("account/refreshToken", req -> {
            String refresh = req.str("refreshToken");
            for (ServerState.Account a : state.accounts.values()) {
                if (!refresh.isEmpty() && refresh.equals(a.refreshToken)) return login(a, false);
            }
            throw new AppServer.Refusal(501, "Please log in again");
        });

        server.http("account/isUserBlocked", req -> false);

        server.http("account/updateDeviceId", req -> {
            req.me();
            return null;
        });
    }

    private static ServerState.Account newAccount(ServerState state, String countryCode) {
        ServerState.Account account = new ServerState.Account();
        account.uid = state.nextUid++;
        state.accounts.put(account.uid, account);
        JsonObject user = account.user;
        user.addProperty("uid", account.uid);
        user.addProperty("sid", account.uid);
        user.addProperty("url", "");
        user.addProperty("gender", -1);
        user.addProperty("country", countryCode);
        user.addProperty("region", countryCode);
        user.addProperty("registerTs", System.currentTimeMillis());
        user.add("configType2ConfigInfoMap", PkApi.userConfigs(account.uid));
        return account;
    }

    /** A login answer (the app's LoginResult) with a fresh token; earlier tokens stop working. */
    private static JsonObject login(ServerState.Account account, boolean isNew) {
        account.token = newToken();
        account.refreshToken = newToken();
        account.user.addProperty("isNew", isNew);
        JsonObject result = new JsonObject();
        result.addProperty("seqid", System.currentTimeMillis());
        result.addProperty("token", account.token);
        result.addProperty("refreshToken", account.refreshToken);
        result.add("userInfo", account.user.deepCopy());
        result.addProperty("reason", "");
        result.addProperty("expire", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        return result;
    }

    /** A code is good when it is the last one sent to the number; [use] spends it. */
    private static void checkCode(ServerState state, String phone, String code, boolean use) throws AppServer.Refusal {
        String sent = state.codes.get(phone);
        if (sent == null || !sent.equals(code)) throw new AppServer.Refusal(INVALID_VERIFY_CODE, "Incorrect verification code");
        if (use) state.codes.remove(phone);
    }

    private static String checkedPassword(String password) throws AppServer.Refusal {
        if (password.length() < 6) throw new AppServer.Refusal(INVALID_PARAM, "The password is too short");
        return password;
    }

    private static String last4(String phone) {
        String digits = phone.replaceAll("\\D", "");
        return digits.substring(Math.max(0, digits.length() - 4));
    }

    private static String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append(Integer.toHexString(RANDOM.nextInt(16)));
        return sb.toString();
    }
}
