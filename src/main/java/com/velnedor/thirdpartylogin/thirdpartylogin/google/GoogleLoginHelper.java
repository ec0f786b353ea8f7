/*
 * Shared holder for a display name, an id and a success flag.
 */
package com.velnedor.thirdpartylogin.thirdpartylogin.google;

/**
 * Holds the result of the last Google sign-in that GoogleLoginActivity handed on.
 */
public class GoogleLoginHelper {

    /**
     * Created once when the class loads; every caller reads and writes this same object, so each
     * value stays until something overwrites it.
     */
    private static final GoogleLoginHelper instance = new GoogleLoginHelper();

    private String disPlayName;
    private String id;
    /**
     * False until setLoginSuccess(true) is called.
     */
    private boolean loginSuccess;

    public static GoogleLoginHelper getInstance() {
        return instance;
    }

    public String getDisPlayName() {
        return disPlayName;
    }

    public void setDisPlayName(String disPlayName) {
        this.disPlayName = disPlayName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }
}
