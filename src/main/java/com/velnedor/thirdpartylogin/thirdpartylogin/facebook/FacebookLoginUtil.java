/*
 * Runs a Facebook login and reports the user's id, name and email. A shared instance keeps a
 * LoginManager and a CallbackManager, both created by init, which must run before loginFB. loginFB
 * starts login from the stored host and registers a callback. On success a Graph "me" request
 * fetches the profile fields and passes them to the listener. Cancel, error, or an I/O or JSON
 * exception reports failure instead. The host passes its activity results to getCallbackManager's
 * manager so that the callback fires.
 */
package com.velnedor.thirdpartylogin.thirdpartylogin.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginUtil<T> {
    private static String TAG = "FacebookLoginUtil";
    private LoginManager loginManager = null;
    private CallbackManager callbackManager = null;
    private FacebookLoginUtilInterface listener;
    /**
     * This is the host login is launched from. Only an Activity, an androidx Fragment or a
     * framework Fragment starts a login. With any other type nothing is launched, though the
     * callback is still registered.
     */
    private T template;
    /**
     * The instance is raw-typed and created on the first getInstance call. The state set by init
     * is then shared by every caller.
     */
    private static FacebookLoginUtil instance;

    /**
     * Calling init again replaces the callback manager, so a host must fetch the new one through
     * getCallbackManager.
     */
    public void init(T object,FacebookLoginUtilInterface listener) {
        loginManager = LoginManager.getInstance();
        callbackManager = CallbackManager.Factory.create();
        this.listener = listener;
        this.template = object;
    }

    private FacebookLoginUtil() {

    }

    public static FacebookLoginUtil getInstance() {
        if(instance==null)
            instance = new FacebookLoginUtil();
        return instance;
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void loginFB() {
        loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        // The requested permissions are the profile, the email address and the friends list.
        List<String> permisionList = new ArrayList<String>();
        permisionList.add("public_profile");    //取得名稱跟個人檔案
        permisionList.add("email");
        permisionList.add("user_friends");  //取得朋友列表
        if(template instanceof Activity){
            loginManager.logInWithReadPermissions((Activity)(template), permisionList);
        } else if(template instanceof  Fragment) {
            loginManager.logInWithReadPermissions((Fragment)(template), permisionList);
        } else if(template instanceof  android.app.Fragment) {
            loginManager.logInWithReadPermissions((android.app.Fragment)(template), permisionList);
        }
        // Registering after the launch still works, because the result only arrives later through
        // the callback manager.
        loginManager.registerCallback(callbackManager, facebookCallback);
    }

    public void logout() {
        if(LoginManager.getInstance()!=null) {
            LoginManager.getInstance().logOut();
        }
    }

    FacebookCallback facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {
                    try {
                        // Only HTTP 200 reaches the listener. With any other status neither
                        // listener method is called.
                        if (response.getConnection().getResponseCode() == 200) {
                            Log.d(TAG, "Facebook JSONObject:" + object);
                            // The id is read as a long and turned back into a string. A missing
                            // email field makes getString throw a JSONException, which is reported
                            // as a failure.
                            long id = object.getLong("id");
                            String name = object.getString("name");
                            String email = object.getString("email");
                            listener.onFacebookLoginSucceess(String.valueOf(id), name, email);
                        }
                    } catch (IOException e) {
                        listener.onFacebookLoginFail();
                        e.printStackTrace();
                    } catch (JSONException e) {
                        listener.onFacebookLoginFail();
                        e.printStackTrace();
                    }
                }
            });
            Bundle parameters = new Bundle();
            // This restricts the response to the three fields read in onCompleted.
            parameters.putString("fields", "id,name,email");
            request.setParameters(parameters);
            request.executeAsync();
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "Facebook onCancel");
            listener.onFacebookLoginFail();
        }

        @Override
        public void onError(FacebookException error) {
            Log.d(TAG, "Facebook onError:" + error.toString());
            listener.onFacebookLoginFail();
        }
    };

}
