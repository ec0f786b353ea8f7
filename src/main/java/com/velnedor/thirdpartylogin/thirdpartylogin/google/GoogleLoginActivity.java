package com.velnedor.thirdpartylogin.thirdpartylogin.google;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * A full-screen activity with no layout of its own that runs Google sign-in. It checks Play
 * services, builds a client asking for email, id and profile, and launches the sign-in screen.
 * When the result arrives it stores the display name and id in GoogleLoginHelper, marks the login
 * as successful and finishes. A failed result shows a toast and finishes.
 */
public class GoogleLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (!isGooglePlayServicesAvailable(GoogleLoginActivity.this)) {
            Toast.makeText(GoogleLoginActivity.this, "No Google Play Service!", Toast.LENGTH_LONG).show();
            finish();
        }

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestProfile()
                .build();

        // enableAutoManage ties the client's connect and disconnect calls to this activity's
        // lifecycle.
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        // Sign-in is launched only on first creation. After a recreation, such as a rotation, the
        // pending result still comes back to the new activity, so launching again would open a
        // second prompt.
        if (savedInstanceState == null) {
            // onActivityResult does not check request code 999, so any result is treated as the
            // sign-in result.
            startActivityForResult(signInIntent, 999);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (result.isSuccess()) {
            // Signed in successfully
            GoogleSignInAccount acct = result.getSignInAccount();
            Log.e("getDisplayName", acct.getDisplayName());
            Log.e("getId", acct.getId());
            Log.e("getEmail", acct.getEmail());

            // Only the display name and id are stored. The email is logged but not saved.
            GoogleLoginHelper.getInstance().setDisPlayName(acct.getDisplayName());
            GoogleLoginHelper.getInstance().setId(acct.getId());
            GoogleLoginHelper.getInstance().setLoginSuccess(true);
            finish();
        } else {
            Toast.makeText(GoogleLoginActivity.this, "Google Login Failed", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Only ConnectionResult.SUCCESS counts as available. Any other status, such as missing or
     * outdated services, returns false.
     */
    public boolean isGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if(status != ConnectionResult.SUCCESS) {
            return false;
        } else {
            return true;
        }
    }
}
