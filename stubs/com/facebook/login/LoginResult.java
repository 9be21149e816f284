// Stand-in for the Facebook SDK's LoginResult: the token of a finished Facebook login.
package com.facebook.login;

public class LoginResult {
    private final String token;

    public LoginResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
