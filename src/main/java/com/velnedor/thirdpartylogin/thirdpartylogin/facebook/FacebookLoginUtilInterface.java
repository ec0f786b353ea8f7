package com.velnedor.thirdpartylogin.thirdpartylogin.facebook;

/**
 * Receives the Facebook login result: the user's id, name and email, or a failure signal.
 */
public interface FacebookLoginUtilInterface {

    void onFacebookLoginSucceess(String uuid, String username, String email);
    void onFacebookLoginFail();
}
