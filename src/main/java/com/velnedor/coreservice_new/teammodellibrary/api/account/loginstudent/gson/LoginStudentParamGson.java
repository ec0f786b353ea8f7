package com.velnedor.coreservice_new.teammodellibrary.api.account.loginstudent.gson;

/**
 * Login / LoginStudent params. Field names are the JSON keys; the password is sent as the caller
 * hashed it.
 */
public class LoginStudentParamGson {

    private String account;
    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
